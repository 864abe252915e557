/*
 * Reports the end of a download on a DownloadState producer channel: success sends Success and
 * failure sends Error, both tagged with the id given at construction.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.tuya.domain.model.DownloadState
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack
import kotlinx.coroutines.channels.ProducerScope

class DownloadCompleteCallback(
  private val scope: ProducerScope<DownloadState>,
  private val id: String
): OperationCallBack {
  override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
    // trySend never suspends, so if the channel is already closed the state is simply dropped.
    scope.trySend(DownloadState.Success(id))
  }

  override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
    scope.trySend(DownloadState.Error(id))
  }

}
