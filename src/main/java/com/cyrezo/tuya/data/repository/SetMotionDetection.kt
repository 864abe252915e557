/*
 * Publishes the motion detection switch and relays the device's answer as a Resource. It also
 * posts to the repository's isMotionDetectionEnabled: the requested value on success, the opposite
 * on error. The coroutine then suspends until the channel is closed.
 */
package com.cyrezo.tuya.data.repository

import com.google.gson.Gson
import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Publishes data point 134 (motion detection switch) and keeps the flow open until it is closed.
internal suspend fun ProducerScope<Resource<String>>.setMotionDetection(
    repository: CameraControlRepository,
    enabled: Boolean,
) {
    // The boolean stays a JSON boolean, so enabled = false gives {"134":false}. If mTuyaDevice is
    // null, nothing happens and the flag is left unchanged.
    repository.mTuyaDevice?.publishDps(
        Gson().toJson(
            mapOf(
                "134" to enabled
            )
        ),
        TYDevicePublishModeEnum.TYDevicePublishModeAuto,
        object : IResultCallback {
            override fun onSuccess() {
                repository.isMotionDetectionEnabled.postValue(enabled)
                trySend(Resource.Success("Motion Success"))
            }

            override fun onError(code: String?, error: String?) {
                // A failed request to enable posts false.
                repository.isMotionDetectionEnabled.postValue(!enabled)
                trySend(Resource.Error(code?.toIntOrNull() ?: 0, error ?: ""))
            }
        }
    )
    awaitClose { }
}
