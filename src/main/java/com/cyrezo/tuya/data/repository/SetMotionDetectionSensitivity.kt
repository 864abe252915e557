/*
 * Publishes a sensitivity level as one JSON data point and relays the device's answer as a
 * Resource on the producer scope. The coroutine then suspends until the collector cancels or the
 * channel is closed.
 */
package com.cyrezo.tuya.data.repository

import com.google.gson.Gson
import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Publishes data point 106 (motion detection sensitivity) and keeps the flow open until it is closed.
internal suspend fun ProducerScope<Resource<String>>.setMotionDetectionSensitivity(
    repository: CameraControlRepository,
    level: Int,
) {
    // The level is sent as a string, so level 3 gives {"106":"3"}. If mTuyaDevice is null, nothing
    // is published and no result is sent.
    repository.mTuyaDevice?.publishDps(
        Gson().toJson(
            mapOf(
                "106" to level.toString()
            )
        ),
        TYDevicePublishModeEnum.TYDevicePublishModeAuto,
        object : IResultCallback {
            override fun onSuccess() {
                trySend(
                    Resource.Success("Success")
                )
            }

            // Codes that do not parse as integers, or are null, are reported as 0.
            override fun onError(code: String?, error: String?) {
                trySend(
                    Resource.Error(code?.toIntOrNull() ?: 0, error ?: "")
                )
            }
        }
    )
    awaitClose { }
}
