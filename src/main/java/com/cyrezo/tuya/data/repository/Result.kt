/*
 * Outcome wrapper where Success and Loading carry data, and Error holds a throwable plus an
 * optional code and message.
 */
package com.cyrezo.tuya.data.repository

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val cause: Throwable, val code: String? = null, val errorMessage: String? = null) : Result<Nothing>()
    object None : Result<Nothing>()
    data class Loading<out T>(val data: T) : Result<T>()
}
