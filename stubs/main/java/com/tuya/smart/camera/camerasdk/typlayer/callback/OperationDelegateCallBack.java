// Stand-in for the Tuya IPC SDK's OperationDelegateCallBack: outcome of a camera session operation.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

public interface OperationDelegateCallBack {
    void onSuccess(int sessionId, int requestId, String data);

    void onFailure(int sessionId, int requestId, int errCode);
}
