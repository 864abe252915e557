/*
 * Wraps a value with its load state: Success and Loading carry optional data, while Error carries
 * only a code and message and leaves data null.
 */
package com.cyrezo.indihomesmart.common.data

sealed class Resource<T>(
    val data: T? = null,
    val errorCode: Int? = null,
    val errorMessage: String? = null
) {
    class Success<T>(data: T?) : com.cyrezo.indihomesmart.common.data.Resource<T>(data)
    class Loading<T>(data: T? = null) : com.cyrezo.indihomesmart.common.data.Resource<T>(data)
    class Error<T>(errorCode: Int, errorMessage: String) : com.cyrezo.indihomesmart.common.data.Resource<T>(errorCode = errorCode, errorMessage = errorMessage)
}
