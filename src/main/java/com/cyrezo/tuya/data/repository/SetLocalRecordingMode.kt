/*
 * Sets the local recording mode by publishing one JSON data point. The result is relayed as a
 * Resource, and the coroutine then waits until the channel is closed.
 */
package com.cyrezo.tuya.data.repository

import com.google.gson.Gson
import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Publishes data point 151 (local recording mode) and keeps the flow open until it is closed.
internal suspend fun ProducerScope<Resource<String>>.setLocalRecordingMode(
    repository: CameraControlRepository,
    mode: Int
) {
    // The mode is sent as a string, so mode 2 gives {"151":"2"}. If mTuyaDevice is null, nothing
    // is published and no result arrives.
    repository.mTuyaDevice?.publishDps(
        Gson().toJson(
            mapOf(
                "151" to mode.toString()
            )
        ),
        TYDevicePublishModeEnum.TYDevicePublishModeAuto,
        object : IResultCallback {
            override fun onSuccess() {
                trySend(Resource.Success("Success"))
            }

            override fun onError(code: String?, error: String?) {
                trySend(Resource.Error(code?.toIntOrNull() ?: 0, error ?: ""))
            }
        }
    )
    awaitClose {}
}
