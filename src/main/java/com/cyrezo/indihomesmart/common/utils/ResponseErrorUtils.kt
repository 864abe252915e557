/*
 * Turns any throwable into a status code and user-facing message pair, starting from 500 and a
 * generic server message; the extension form delegates to it.
 */
package com.cyrezo.indihomesmart.common.utils

import com.google.gson.JsonParser
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import retrofit2.HttpException

fun getShimErrorResponse(error: Throwable): Pair<Int, String>{
    var code = 500
    var message = "Server mengalami gangguan"

    when (error) {
        is HttpException -> {
            code = error.code()
            try {
                val body = error.response()?.errorBody()?.string()
                // Reads the "message" field of the JSON error body; a missing body, non-JSON text
                // or an absent field throws here, which keeps the default text.
                message = JsonParser.parseString(body).asJsonObject["message"].asString
            } catch (_: Exception) {
                // Keep the default message when the error body can't be parsed
            }
        }
        is UnknownHostException -> {
            // Code 0 marks a failed host lookup rather than an HTTP status.
            code = 0
            message = "Tidak ada koneksi internet"
        }
        is SSLException -> {
            message = "SSL Error"
        }
        else -> message = error.message ?: message
    }

    return Pair(code, message)
}

@JvmName("shimErrorResponseOf")
fun Throwable.getShimErrorResponse(): Pair<Int, String> = getShimErrorResponse(this)
