// Stand-in for the Tuya IPC SDK's ITuyaIPCPTZ: pan/tilt and tracking data points of a camera, by dp code.
package com.tuya.smart.android.camera.sdk.api;

import com.tuya.smart.sdk.api.IResultCallback;

public interface ITuyaIPCPTZ {
    void publishDps(String dpCode, Object value, IResultCallback callback);

    <T> T getCurrentValue(String dpCode, Class<T> type);
}
