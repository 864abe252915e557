/*
 * Callback for stopping two-way audio. It reports one Success or Error to the producer channel.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber

class StopAudioTalkCallback(
    private val repository: CameraControlRepository,
    private val scope: ProducerScope<Resource<String>>
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        Timber.d("IPC == Stop talking success")
        repository.isSpeaking.postValue(false)
        scope.trySend(Resource.Success("Stop talking success"))
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Timber.d("IPC == Stop talking failure")
        // Speaking is set to false even when stopping fails.
        repository.isSpeaking.postValue(false)
        scope.trySend(Resource.Error(errCode, "Stop talking failed"))
    }
}
