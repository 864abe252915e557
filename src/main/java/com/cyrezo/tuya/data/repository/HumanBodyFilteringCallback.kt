/*
 * Forwards the result of a device command into a producer scope as a String Resource, either
 * Success or Error.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.sdk.api.IResultCallback

import kotlinx.coroutines.channels.ProducerScope

class HumanBodyFilteringCallback(private val callbackFlow: ProducerScope<Resource<String>>):
    IResultCallback {
    override fun onSuccess() {
        callbackFlow.trySend(Resource.Success("Success"))
    }

    override fun onError(code: String?, error: String?) {
        // A null or non-numeric code becomes 0 and a null message becomes empty; trySend never
        // suspends.
        callbackFlow.trySend(Resource.Error(code?.toIntOrNull() ?: 0, errorMessage = error ?: ""))
    }
}
