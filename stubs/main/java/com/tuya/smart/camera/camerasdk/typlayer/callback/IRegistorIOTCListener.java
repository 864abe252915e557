// Stand-in for the Tuya IPC SDK's IRegistorIOTCListener: marks a render target a camera session can draw into.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

public interface IRegistorIOTCListener {
}
