/*
 * Envelope pairing a DataCancelTrx payload with code, message and success fields.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class CancelTransactionResponse(
    val code: Int,
    val data: DataCancelTrx,
    val message: String,
    val success: Boolean
)
