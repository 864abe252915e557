/*
 * Adapts a camera SDK operation callback into a producer flow, emitting Running on success and a
 * None state carrying an error message on failure.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.tuya.domain.model.PlaybackState
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import kotlinx.coroutines.channels.ProducerScope

public class PlaybackStartRunningCallback(private val producerScope: ProducerScope<PlaybackState>) :
    OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        producerScope.trySend(PlaybackState.Running)
    }

    /**
     * The error code is discarded, so every failure maps to one fixed message.
     */
    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        producerScope.trySend(PlaybackState.None("Start playback error"))
    }
}
