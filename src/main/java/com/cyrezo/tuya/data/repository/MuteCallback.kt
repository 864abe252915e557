/*
 * Sends the outcome of a mute toggle into a producer flow. On success it also records the new mute
 * state on the repository.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import kotlinx.coroutines.channels.ProducerScope

class MuteCallback(
    private val repository: CameraControlRepository,
    private val isMuted: Boolean,
    private val scope: ProducerScope<Resource<String>>
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        // The stored state is the inverse of the isMuted given at construction, so passing true
        // posts false.
        repository.muteState.postValue(!isMuted)
        scope.trySend(Resource.Success("Mute/Unmute Success"))
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        scope.trySend(Resource.Error(errCode, "Mute/Unmute Failure"))
    }
}
