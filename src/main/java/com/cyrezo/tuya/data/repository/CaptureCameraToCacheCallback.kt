/*
 * Logs the outcome of a snapshot operation. Success logs the returned data and failure logs the
 * error code. Nothing is stored or forwarded.
 */
package com.cyrezo.tuya.data.repository

import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import timber.log.Timber

class CaptureCameraToCacheCallback : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        Timber.d("snapshot $data")
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Timber.d("snapshot $errCode")
    }
}
