package com.cyrezo.indihomesmart.common.data

/**
 * State of one request as a screen shows it: nothing asked yet, running, done or failed.
 */
sealed class DataResult<out T> {
    object Idle : DataResult<Nothing>()
    object Loading : DataResult<Nothing>()
    data class Success<out T>(val data: T) : DataResult<T>()
    data class Error(val error: String) : DataResult<Nothing>()
}
