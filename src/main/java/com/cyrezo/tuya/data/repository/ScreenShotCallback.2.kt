package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import kotlinx.coroutines.channels.ProducerScope

/**
 * Forwards one snapshot result. trySend never suspends, and it drops the value if the channel is
 * already closed.
 */
class ScreenShotCallback(
  private val scope: ProducerScope<Resource<String>>
): OperationDelegateCallBack {
  override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
    scope.trySend(Resource.Success(data.toString()))
  }

  override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
    scope.trySend(Resource.Error(errCode, "Screenshot Failure"))
  }
}
