// Stand-in for the Tuya SDK's ITuyaDevice: a handle for sending data points to one device and listening to it.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;

public interface ITuyaDevice {
    void registerDevListener(IDevListener listener);

    void unRegisterDevListener();

    void publishDps(String dps, TYDevicePublishModeEnum mode, IResultCallback callback);

    void onDestroy();
}
