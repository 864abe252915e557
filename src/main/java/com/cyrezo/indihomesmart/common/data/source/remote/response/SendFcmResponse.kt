/*
 * Wraps an FCM send reply: status code, FCMDataResponse payload, message and success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class SendFcmResponse(val code: Int, val data: FCMDataResponse, val message: String, val success: Boolean)
