// Stand-in for the Tuya SDK's ActivatorBuilder: settings of a Wi-Fi (EZ or AP) pairing.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

public class ActivatorBuilder {
    private String ssid;
    private String password;
    private Context context;
    private ActivatorModelEnum activatorModel = ActivatorModelEnum.TY_EZ;
    private long timeOut = 100;
    private String token;
    private ITuyaSmartActivatorListener listener;

    public ActivatorBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public ActivatorBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    public ActivatorBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public ActivatorBuilder setActivatorModel(ActivatorModelEnum activatorModel) {
        this.activatorModel = activatorModel;
        return this;
    }

    /** Seconds the pairing may take before it fails with error 1006. */
    public ActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public ActivatorBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public ActivatorBuilder setListener(ITuyaSmartActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public Context getContext() {
        return context;
    }

    public ActivatorModelEnum getActivatorModel() {
        return activatorModel;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public String getToken() {
        return token;
    }

    public ITuyaSmartActivatorListener getListener() {
        return listener;
    }
}
