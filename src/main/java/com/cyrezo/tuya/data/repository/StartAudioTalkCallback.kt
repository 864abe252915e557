/*
 * Callback for starting two-way audio. It sets the repository's speaking state to match the
 * outcome and sends one Success or Error to the producer channel.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber

class StartAudioTalkCallback(
    private val repository: CameraControlRepository,
    private val scope: ProducerScope<Resource<String>>
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        Timber.d("IPC == Start talking success")
        repository.isSpeaking.postValue(true)
        scope.trySend(Resource.Success("Start talking success"))
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Timber.d("IPC == Start talking failure")
        // On failure, speaking is forced to false and the SDK error code is passed through
        // unchanged.
        repository.isSpeaking.postValue(false)
        scope.trySend(Resource.Error(errCode, "Start talking failed"))
    }
}
