// Stand-in for the Tuya IPC SDK's OnP2PCameraListener: session and frame events of a camera stream.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

import java.nio.ByteBuffer;

public interface OnP2PCameraListener {
    void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus);

    void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height,
            int frameRate, int isKeyFrame, long timestamp, long progress, long duration, Object camera);
}
