// Stand-in for the Tuya IPC SDK's ProgressCallBack: download progress in percent.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

public interface ProgressCallBack {
    void onProgress(int sessionId, int requestId, int pos, Object camera);
}
