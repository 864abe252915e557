/*
 * Two callbacks track screen recording on a string flow channel and keep the repository's
 * isRecording flag in step. RecordCallback sets the flag true when recording starts and false if
 * the start fails. RecordSaveCallback reports the save result and clears the flag in either case.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import kotlinx.coroutines.channels.ProducerScope

internal class RecordCallback(
    private val scope: ProducerScope<Resource<String>>,
    private val repository: IPCPlaybackRepositoryImpl,
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        scope.trySend(Resource.Success("ScreenRecord Success"))
        repository.isRecording.postValue(true)
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        scope.trySend(Resource.Error(errCode, "ScreenRecord Failure"))
        repository.isRecording.postValue(false)
    }
}

class RecordSaveCallback(
  private val scope: ProducerScope<Resource<String>>,
  private val repository: IPCPlaybackRepositoryImpl
): OperationDelegateCallBack {
  override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
    // The data string is prefixed with @, and a null data gives "@null" through string templating.
    scope.trySend(Resource.Success("@$data"))
    repository.isRecording.postValue(false)
  }

  override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
    scope.trySend(Resource.Error(errCode, "ScreenRecord save failed"))
    repository.isRecording.postValue(false)

  }
}
