/*
 * Handles the result of a recording request by sending a status message into the flow and setting
 * the repository's shared isRecording flag to match the outcome.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

import kotlinx.coroutines.channels.ProducerScope

import timber.log.Timber

class ScreenRecordCallback(
    private val callbackFlow: ProducerScope<Resource<String>>,
    private val repository: CameraControlRepository
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        Timber.d("IPC == ScreenRecord Success")
        callbackFlow.trySend(Resource.Success("Video berhasil direkam"))
        // postValue lets this run off the main thread, but observers see the flag only after the
        // Success has already been sent.
        repository.isRecording.postValue(true)
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Timber.d("IPC == ScreenRecord Failed")
        // The SDK error code is passed through unchanged.
        callbackFlow.trySend(Resource.Error(errCode, errorMessage = "Video gagal direkam"))
        // A failed request leaves the recording flag false.
        repository.isRecording.postValue(false)
    }

}
