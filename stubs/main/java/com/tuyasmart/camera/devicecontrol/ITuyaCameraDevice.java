// Stand-in for the Tuya IPC SDK's ITuyaCameraDevice: camera data points by dp id.
package com.tuyasmart.camera.devicecontrol;

import com.tuya.smart.sdk.api.IDevListener;

public interface ITuyaCameraDevice {
    void publishCameraDps(String dpId, Object value);

    boolean queryBooleanCameraDps(String dpId);

    int queryIntegerCurrentCameraDps(String dpId);

    void setRegisterDevListener(IDevListener listener);

    void onDestroy();
}
