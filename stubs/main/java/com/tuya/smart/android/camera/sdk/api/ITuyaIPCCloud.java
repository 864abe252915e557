// Stand-in for the Tuya IPC SDK's cloud entry point: creates cloud-storage players.
package com.tuya.smart.android.camera.sdk.api;

import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera;

public interface ITuyaIPCCloud {
    ITYCloudCamera createCloudCamera();
}
