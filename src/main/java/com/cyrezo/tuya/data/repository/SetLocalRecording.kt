/*
 * Sets the local recording switch by publishing one JSON data point. The device's answer is
 * relayed as a Resource on the producer scope, and the coroutine then suspends until the channel
 * is closed.
 */
package com.cyrezo.tuya.data.repository

import com.google.gson.Gson
import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Publishes data point 150 (local recording switch) and keeps the flow open until it is closed.
internal suspend fun ProducerScope<Resource<String>>.setLocalRecording(
    repository: CameraControlRepository,
    enabled: Boolean
) {
    // For enabled = true the payload is {"150":true}. If mTuyaDevice is null, nothing is published
    // and no result is ever sent.
    repository.mTuyaDevice?.publishDps(
        Gson().toJson(
            mapOf(
                "150" to enabled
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
    // Returning here would close the channel, and a later trySend from the callback would then
    // fail.
    awaitClose { }
}
