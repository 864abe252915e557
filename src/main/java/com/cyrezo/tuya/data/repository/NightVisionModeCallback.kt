/*
 * Sends one Resource on the producer scope for each device result callback: either a fixed
 * "Success" or an Error with the parsed code and message.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.sdk.api.IResultCallback
import kotlinx.coroutines.channels.ProducerScope

internal class NightVisionModeCallback (
    private val scope: ProducerScope<Resource<String>>
) : IResultCallback {
    override fun onSuccess() {
        scope.trySend(
            Resource.Success(
                "Success"
            )
        )
    }

    override fun onError(code: String?, error: String?) {
        // A code of "-5" becomes -5, a null or non-numeric code such as "abc" becomes 0, and a
        // null message becomes an empty string.
        scope.trySend(
            Resource.Error(code?.toIntOrNull() ?: 0, error ?: "")
        )
    }

}
