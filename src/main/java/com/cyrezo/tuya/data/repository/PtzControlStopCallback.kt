/*
 * Sends the outcome of a direction control command into a producer scope, with fixed text on
 * success.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.sdk.api.IResultCallback

import kotlinx.coroutines.channels.ProducerScope

class PtzControlStopCallback(private val callbackFlow: ProducerScope<Resource<String>>):
    IResultCallback {
    override fun onSuccess() {
        callbackFlow.trySend(Resource.Success("Direction control success"))
    }

    override fun onError(code: String?, error: String?) {
        // The error code is discarded and replaced by 0; the fixed failure text is used only when
        // the message is null.
        callbackFlow.trySend(Resource.Error(0, errorMessage = error ?: "Direction control failed"))
    }
}
