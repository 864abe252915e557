/*
 * Reports a storage format request into a producer flow. On success it first flags a formatting
 * attempt on the current camera data and reposts it, then sends success.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.sdk.api.IResultCallback
import kotlinx.coroutines.channels.ProducerScope

class FormatStorageListener(
    private val repository: CameraControlRepository,
    private val scope: ProducerScope<Resource<String>>
) : IResultCallback {
    override fun onSuccess() {
        // If cameraData holds no value yet, the flag is skipped, but success is still sent.
        repository.cameraData.value?.let { cameraData ->
            cameraData.sdCardData.formattingAttempt = true
            repository.cameraData.postValue(cameraData)
        }
        scope.trySend(Resource.Success("Success"))
    }

    override fun onError(code: String?, error: String?) {
        // A null or non-numeric code becomes 0 and a null message an empty string.
        scope.trySend(Resource.Error(code?.toIntOrNull() ?: 0, error ?: ""))
    }
}
