/*
 * Result wrapper: Success holds the payload, and Error holds a numeric code and a message.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.network

sealed class ApiResponse<out R> {
  data class Success<out T>(val data: T) : ApiResponse<T>()
  data class Error(
    val errorCode: Int,
    val errorMessage: String
  ) : ApiResponse<Nothing>()
}
