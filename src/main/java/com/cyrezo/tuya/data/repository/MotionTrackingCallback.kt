/*
 * Turns a device result callback for a motion tracking toggle into one Resource sent on the
 * producer scope. It also posts a state to the repository: the requested value on success and its
 * negation on error.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.sdk.api.IResultCallback
import kotlinx.coroutines.channels.ProducerScope

internal class MotionTrackingCallback(
    private val repository: CameraControlRepository,
    private val enabled: Boolean,
    private val scope: ProducerScope<Resource<String>>
) : IResultCallback {
    override fun onError(code: String?, error: String?) {
        repository.isMotionTrackingEnabled.postValue(!enabled)
        // The incoming code is ignored, so every error carries code 0.
        scope.trySend(
            Resource.Error(
                errorCode = 0,
                errorMessage = error ?: "Error change Motion Tracking toggle"
            )
        )
    }

    override fun onSuccess() {
        // With enabled = false, the message reads "Motion Tracking is disabled".
        repository.isMotionTrackingEnabled.postValue(enabled)
        scope.trySend(
            Resource.Success(
                "Motion Tracking is ${if (enabled) "enabled" else "disabled"}"
            )
        )
    }
}
