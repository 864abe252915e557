/*
 * Receives one day's cloud recording time pieces from the SDK. The repository's groupingData
 * converts them into PlaybackData, and the result is sent to a flow channel.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.PlaybackData
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import kotlinx.coroutines.channels.ProducerScope

internal class GetCloudRecordingByDateCallback(
    private val scope: ProducerScope<Resource<List<PlaybackData>>>,
    private val repository: IPCPlaybackRepositoryImpl,
) : ITuyaResultCallback<List<TimePieceBean>> {
    override fun onSuccess(result: List<TimePieceBean>?) {
        // A null result is grouped as an empty list, so a success still carries a list.
        scope.trySend(
            Resource.Success(repository.groupingData(result ?: emptyList()))
        )
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        // A non-numeric code becomes 0, and the SDK's message is replaced by a fixed text.
        scope.trySend(
            Resource.Error(
                errorCode?.toIntOrNull() ?: 0,
                "Get cloud recording data error"
            )
        )
    }
}
