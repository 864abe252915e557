/*
 * Holds a non-null Datas payload along with a code, a message and a success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class NotificationResponse(
    val data: Datas,
    val code : Int,
    val message: String,
    val success: Boolean
)
