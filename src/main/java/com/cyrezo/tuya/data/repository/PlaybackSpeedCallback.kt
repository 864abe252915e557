/*
 * Reports the result of a playback speed change as a Resource on a producer channel, carrying the
 * speed that was requested.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import kotlinx.coroutines.channels.ProducerScope

class PlaybackSpeedCallback(
  private val scope: ProducerScope<Resource<Int>>,
  private val speed: Int
): OperationDelegateCallBack {
  override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
    // The SDK's data string is not read; the speed given at construction is sent back.
    scope.trySend(Resource.Success(speed))
  }

  override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
    // The SDK error code is dropped, so every failure sends the same fixed code and message.
    scope.trySend(Resource.Error(333, "Set Playback Speed Failed"))
  }

}
