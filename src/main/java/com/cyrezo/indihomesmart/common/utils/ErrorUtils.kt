/*
 * Turns a Throwable from network calls into a user-facing Indonesian message. getShimErrorResponse
 * prefers the "message" field of an HTTP error body and otherwise maps timeouts, missing hosts and
 * other errors to fixed texts. getErrorThrowableMsg maps HTTP status codes and missing hosts to
 * fixed texts without reading the body.
 */
package com.cyrezo.indihomesmart.common.utils

import com.google.gson.JsonParser

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

import timber.log.Timber

object ErrorUtils {

    fun getShimErrorResponse(error: Throwable): String {
        Timber.tag("THROWABLE").i(error.message.toString())
        return if (error is HttpException) {
                try {
                    // A missing body, non-object JSON or absent "message" field throws here and
                    // falls to the generic text.
                    JsonParser()
                        .parse(error.response()?.errorBody()?.string())
                        .asJsonObject["message"]
                        .asString
                } catch (e: Exception) {
                    "Terjadi kesalaahan"
                }
        } else {
            if (error is SocketTimeoutException) {
                "Terjadi kesalaahan pada server, silahkan ulangi beberapa saat lagi."
            } else if (error is UnknownHostException) {
                "Tidak ada koneksi internet"
            } else {
                error.message ?: "Terjadi kesalaahan"
            }
        }
    }

    fun getErrorThrowableMsg(error: Throwable): String? {
        // Every branch returns a non-null string despite the nullable type; any unlisted HTTP code
        // shares one retry message.
        return when (error) {
            is HttpException ->
                when (error.code()) {
                    401 -> "Tidak dapat mengakses data"
                    403 -> "Sesi telah berakhir"
                    400 -> "Data tidak sesuai"
                    404 -> "Data tidak ditemukan"
                    500 -> "Terjadi gangguan pada server"
                    else -> "Oops, Terjadi gangguan, coba lagi beberapa saat"
                }
            is UnknownHostException -> "Tidak ada koneksi internet"
            else -> "Terjadi kesalahan"
        }
    }
}
