/*
 * Reports whether a download began on a DownloadState producer channel: success sends Start and
 * failure sends Error, both carrying the constructor's id.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.tuya.domain.model.DownloadState
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack
import kotlinx.coroutines.channels.ProducerScope

class DownloadStartCallback(
  private val scope: ProducerScope<DownloadState>,
  private val id: String
): OperationCallBack {
  override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
    scope.trySend(DownloadState.Start(id))
  }

  override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
    // Both start and completion failures send Error(id), so the state alone does not show which
    // stage failed.
    scope.trySend(DownloadState.Error(id))
  }

}
