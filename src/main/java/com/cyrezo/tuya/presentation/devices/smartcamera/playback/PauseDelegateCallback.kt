/*
 * Pause callback whose success and failure handlers both do nothing, so the outcome of a pause is
 * neither reported nor handled.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

class PauseDelegateCallback : OperationDelegateCallBack {
    override fun onSuccess(code: Int, type: Int, message: String) {
    }

    override fun onFailure(errorCode: Int, type: Int, param: Int) {
    }
}
