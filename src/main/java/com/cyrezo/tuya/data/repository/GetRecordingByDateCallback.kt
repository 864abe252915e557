/*
 * Handles the device-side recording query. The raw data string from the SDK is parsed by the
 * repository's parsePlaybackData into PlaybackData before it is sent. Failures send the SDK code
 * with a fixed message.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.PlaybackData
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import kotlinx.coroutines.channels.ProducerScope

internal class GetRecordingByDateCallback(
    private val scope: ProducerScope<Resource<List<PlaybackData>>>,
    private val repository: IPCPlaybackRepositoryImpl,
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        scope.trySend(Resource.Success(repository.parsePlaybackData(data)))
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        scope.trySend(Resource.Error(errCode, "Get recording data error"))
    }
}
