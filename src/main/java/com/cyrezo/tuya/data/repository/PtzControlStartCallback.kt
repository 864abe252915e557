/*
 * Reports the outcome of a direction control command into a producer scope as a Resource with
 * fixed text.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.sdk.api.IResultCallback

import kotlinx.coroutines.channels.ProducerScope

class PtzControlStartCallback(private val callbackFlow: ProducerScope<Resource<String>>):
    IResultCallback {
    override fun onSuccess() {
        callbackFlow.trySend(Resource.Success("Direction control success"))
    }

    override fun onError(code: String?, error: String?) {
        // The SDK code is ignored and always sent as 0; a null message falls back to the fixed
        // failure text.
        callbackFlow.trySend(Resource.Error(0, errorMessage = error ?: "Direction control failed"))
    }
}
