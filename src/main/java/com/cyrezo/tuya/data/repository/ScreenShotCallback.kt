/*
 * Reports a screenshot result into a producer scope, sending the returned data text on success and
 * the SDK error code on failure.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

import kotlinx.coroutines.channels.ProducerScope

import timber.log.Timber

class ScreenShotCallback(private val callbackFlow: ProducerScope<Resource<String>>):
    OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        Timber.d("IPC == Screenshot Success $data")
        // The template turns null data into the text "null" instead of an empty payload.
        callbackFlow.trySend(Resource.Success("$data"))
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Timber.d("IPC == Screenshot Failed")
        callbackFlow.trySend(Resource.Error(errCode, errorMessage = "Screenshot Failure"))
    }
}
