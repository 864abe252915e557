/*
 * Reports a cloud playback delete on a string flow channel. Success carries the SDK's result text,
 * or a fixed message when it is null. Errors carry the code as an Int, so "E1" becomes 0, and the
 * SDK message is dropped.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import kotlinx.coroutines.channels.ProducerScope

class DeleteCloudPlaybackDataCallback(
    private val scope: ProducerScope<Resource<String>>,
) : ITuyaResultCallback<String> {
    override fun onSuccess(result: String?) {
        scope.trySend(Resource.Success(result ?: "Success delete playback"))
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        scope.trySend(
            Resource.Error(errorCode?.toIntOrNull() ?: 0, "Delete playback data error")
        )
    }
}
