/*
 * Reports whether playback began on a PlaybackState producer channel: success sends Running and
 * failure sends None with the error code in its message.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.tuya.domain.model.PlaybackState
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack
import kotlinx.coroutines.channels.ProducerScope

class PlaybackStartCallback(
  private val scope: ProducerScope<PlaybackState>
): OperationCallBack {
  override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
    scope.trySend(PlaybackState.Running)
  }

  override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
    scope.trySend(PlaybackState.None("$errCode Start playback error"))
  }

}
