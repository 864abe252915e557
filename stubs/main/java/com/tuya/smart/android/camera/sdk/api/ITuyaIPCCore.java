// Stand-in for the Tuya IPC SDK's ITuyaIPCCore: creates camera sessions and answers camera capabilities.
package com.tuya.smart.android.camera.sdk.api;

import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P;

public interface ITuyaIPCCore {
    ITuyaSmartCameraP2P<Object> createCameraP2P(String devId);

    boolean isLowPowerDevice(String devId);

    ICameraConfigInfo getCameraConfig(String devId);
}
