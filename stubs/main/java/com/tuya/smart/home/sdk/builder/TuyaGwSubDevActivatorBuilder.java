// Stand-in for the Tuya SDK's TuyaGwSubDevActivatorBuilder: settings of a search for sub-devices through a
// gateway.
package com.tuya.smart.home.sdk.builder;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

public class TuyaGwSubDevActivatorBuilder {
    private String devId;
    private long timeOut = 100;
    private ITuyaSmartActivatorListener listener;

    /** Id of the gateway that searches. */
    public TuyaGwSubDevActivatorBuilder setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    /** Seconds the search lasts. */
    public TuyaGwSubDevActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public TuyaGwSubDevActivatorBuilder setListener(ITuyaSmartActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    public String getDevId() {
        return devId;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public ITuyaSmartActivatorListener getListener() {
        return listener;
    }
}
