/*
 * Reports the result of a mute change as a MuteState on a producer channel: success sends Mute or
 * UnMute to match the constructor's flag, and failure sends Error.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.tuya.domain.model.MuteState
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import kotlinx.coroutines.channels.ProducerScope

class SetMuteCallback(
  private val mute: Boolean,
  private val scope: ProducerScope<MuteState>
): OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
      // The sent state follows the requested value, and the SDK's data string is ignored.
      if (mute) {
        scope.trySend(MuteState.Mute)
      } else {
        scope.trySend(MuteState.UnMute)
      }
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
      scope.trySend(MuteState.Error)
    }

}
