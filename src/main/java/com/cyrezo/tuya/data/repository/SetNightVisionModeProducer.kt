/*
 * Publishes a night vision mode to the repository's camera device and turns the device's answer
 * into one Resource result on the producer's channel. The mode string goes into a one-entry map
 * keyed by the data point the camera version needs, is serialised to JSON and published in auto
 * mode. The callback object sends Success or Error through trySend, and awaitClose keeps the
 * producer suspended until the collector cancels.
 */
package com.cyrezo.tuya.data.repository

import com.google.gson.Gson
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.DPID_NIGHT_VISION_V2
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import timber.log.Timber

internal suspend fun ProducerScope<Resource<String>>.produceNightVisionMode(
    repository: CameraControlRepository,
    isV2: Boolean,
    mode: String
) {
    val result =
        object :
            IResultCallback {
            override fun onSuccess() {
                Timber.d("IPC == night mode success")
                trySend(Resource.Success("Success"))
            }

            override fun onError(code: String?, error: String?) {
                Timber.d("IPC == night mode failed $error")
                // A null or non-numeric code becomes 0, and a null message becomes "".
                trySend(Resource.Error(code?.toIntOrNull() ?: 0, error ?: ""))
            }
        }

    // V2 cameras use dp 124 for night vision, older ones dp 108
    val nightVisioModedps =
        mapOf(
            (if (isV2) DPID_NIGHT_VISION_V2 else "108") to mode
        )
    val requestJson = Gson().toJson(nightVisioModedps)
    // If no device is set, nothing is published or sent, and the producer just waits in
    // awaitClose.
    repository.mTuyaDevice?.publishDps(
        requestJson,
        TYDevicePublishModeEnum.TYDevicePublishModeAuto,
        result
    )
    // Without this the producer block would return before the asynchronous callback could send its
    // result.
    awaitClose { Timber.d("Canceled") }
}
