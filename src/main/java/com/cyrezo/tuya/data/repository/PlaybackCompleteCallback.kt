/*
 * Reports the end of playback on a PlaybackState producer channel: success sends Completed and
 * failure sends None with a message holding the error code.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.tuya.domain.model.PlaybackState
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack
import kotlinx.coroutines.channels.ProducerScope

class PlaybackCompleteCallback(
  private val scope: ProducerScope<PlaybackState>
): OperationCallBack {
  override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
    scope.trySend(PlaybackState.Completed)
  }

  override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
    // The code is placed in the text; for example, code 5 gives "5 Start playback error".
    scope.trySend(PlaybackState.None("$errCode Start playback error"))
  }

}
