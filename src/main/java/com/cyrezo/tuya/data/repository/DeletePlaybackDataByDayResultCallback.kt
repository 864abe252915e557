/*
 * Reports a delete-by-day operation on a string flow channel. Success sends the SDK's data string
 * as it is, and failure sends the SDK error code with a fixed message.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import kotlinx.coroutines.channels.ProducerScope

internal class DeletePlaybackDataByDayResultCallback(
    private val scope: ProducerScope<Resource<String>>,
) : OperationDelegateCallBack {

    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        scope.trySend(
            Resource.Success(data)
        )
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        scope.trySend(
            Resource.Error(errCode, "Delete playback data error")
        )
    }
}
