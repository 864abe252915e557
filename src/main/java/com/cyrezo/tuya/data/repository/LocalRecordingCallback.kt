/*
 * Reports the outcome of a device command into a producer scope as a String Resource.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.sdk.api.IResultCallback

import kotlinx.coroutines.channels.ProducerScope

class LocalRecordingCallback(private val callbackFlow: ProducerScope<Resource<String>>): IResultCallback
{
    override fun onSuccess() {
        callbackFlow.trySend(Resource.Success("Success"))
    }

    override fun onError(code: String?, error: String?) {
        // A code that is null or not numeric maps to 0, and a null message to an empty string.
        callbackFlow.trySend(Resource.Error(code?.toIntOrNull() ?: 0, errorMessage =  error ?: ""))
    }

}
