// Stand-in for the Tuya IPC SDK's ICameraConfigInfo: capabilities of a camera.
package com.tuya.smart.android.camera.sdk.api;

import java.util.List;

public interface ICameraConfigInfo {
    /** Playback speed codes the camera supports (0 = 0.5x, 1 = 1x, 2 = 1.5x, 3 = 2x). */
    List<Integer> getSupportPlaySpeedList();
}
