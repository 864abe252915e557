// Stand-in for the Tuya IPC SDK's AbsP2pCameraListener: an OnP2PCameraListener that ignores every event,
// for listeners that only care about some of them.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

import java.nio.ByteBuffer;

public abstract class AbsP2pCameraListener implements OnP2PCameraListener {
    @Override
    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
    }

    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width,
            int height, int frameRate, int isKeyFrame, long timestamp, long progress, long duration, Object camera) {
    }
}
