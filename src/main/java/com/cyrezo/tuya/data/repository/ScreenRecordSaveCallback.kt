/*
 * Reports whether a recorded video was saved and clears the repository's isRecording flag in both
 * outcomes, so the recording state ends either way.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

import kotlinx.coroutines.channels.ProducerScope

import timber.log.Timber

class ScreenRecordSaveCallback(
    private val callbackFlow: ProducerScope<Resource<String>>,
    private val repository: CameraControlRepository
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        Timber.d("IPC == ScreenRecord save Success$data")
        // The data is prefixed with @, so data "x" yields "@x" and null data yields "@null".
        callbackFlow.trySend(Resource.Success("@$data"))
        repository.isRecording.postValue(false)
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        // The SDK error code is kept and paired with a fixed message.
        callbackFlow.trySend(Resource.Error(errCode, errorMessage = "Video gagal disimpan"))
        repository.isRecording.postValue(false)
    }

}
