/*
 * Forwards a failed delete-by-day operation to a string flow channel as a Resource.Error that
 * carries the SDK's errCode unchanged.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import kotlinx.coroutines.channels.ProducerScope

internal class DeletePlaybackDataByDayCallback(
    private val scope: ProducerScope<Resource<String>>,
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {

    }

    /**
     * trySend does not suspend, and if the channel is already closed the error is dropped instead
     * of thrown.
     */
    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        scope.trySend(
            Resource.Error(
                errCode,
                "Delete playback data error"
            )
        )
    }
}
