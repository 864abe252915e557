/*
 * Wraps a DataOrdersEazyCam payload with a code, a message and a success flag, all of them
 * nullable.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class OrdersEazyCamResponse(
    val code: Int?,
    val data: DataOrdersEazyCam?,
    val message: String?,
    val success: Boolean?
)
