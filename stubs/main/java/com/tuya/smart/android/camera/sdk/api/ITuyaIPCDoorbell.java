// Stand-in for the Tuya IPC SDK's ITuyaIPCDoorbell: wakes battery-powered cameras.
package com.tuya.smart.android.camera.sdk.api;

public interface ITuyaIPCDoorbell {
    void wirelessWake(String devId);
}
