/*
 * Camera session listener that keeps the base class's handling of session status changes and adds
 * a debug log line.
 */
package com.cyrezo.tuya.data.repository

import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener

import timber.log.Timber

class P2pCameraListener : AbsP2pCameraListener() {

    override fun onSessionStatusChanged(camera: Any?, sessionId: Int, sessionStatus: Int) {
        // The base handling runs first, so the log adds to it.
        super.onSessionStatusChanged(camera, sessionId, sessionStatus)
        Timber.d("IPC == sessionId $sessionId - sessionStatus $sessionStatus")
    }

}
