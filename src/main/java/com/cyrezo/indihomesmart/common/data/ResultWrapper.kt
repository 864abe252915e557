package com.cyrezo.indihomesmart.common.data

/**
 * Result of a call that keeps the failure as an exception.
 */
sealed class ResultWrapper<out T> {
    object Loading : ResultWrapper<Nothing>()
    data class Success<out T>(val data: T) : ResultWrapper<T>()
    data class Error(val exception: Exception) : ResultWrapper<Nothing>()
}
