// Stand-in for the Tuya SDK's device handle (what newDeviceInstance returns): sends data points to one
// simulated device and keeps track of the listeners registered through this handle.
package com.tuya.smart.home.sdk;

import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimDeviceHandle implements ITuyaDevice {
    private final String devId;
    private final List<IDevListener> listeners = new CopyOnWriteArrayList<>();

    public SimDeviceHandle(String devId) {
        this.devId = devId;
    }

    @Override
    public void registerDevListener(IDevListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            SimCloud.addListener(devId, listener);
        }
    }

    /** Removes every listener registered through this handle. */
    @Override
    public void unRegisterDevListener() {
        for (IDevListener listener : listeners) {
            SimCloud.removeListener(devId, listener);
        }
        listeners.clear();
    }

    public void unRegisterDevListener(IDevListener listener) {
        if (listeners.remove(listener)) {
            SimCloud.removeListener(devId, listener);
        }
    }

    @Override
    public void publishDps(String dps, TYDevicePublishModeEnum mode, IResultCallback callback) {
        SimCloud.publish(devId, dps, callback);
    }

    public void publishDps(String dps, IResultCallback callback) {
        SimCloud.publish(devId, dps, callback);
    }

    @Override
    public void onDestroy() {
        unRegisterDevListener();
    }
}
