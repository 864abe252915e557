// Stand-in for the Tuya IPC SDK's OperationCallBack: outcome of a cloud playback operation.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

public interface OperationCallBack {
    void onSuccess(int sessionId, int requestId, String data, Object camera);

    void onFailure(int sessionId, int requestId, int errCode, Object camera);
}
