package com.cyrezo.indihomesmart.device_tuya.data.source.remote

/**
 * Error is a TuyaSDKResponse<Nothing>, so with the covariant parameter one Error fits any response
 * type.
 */
sealed class TuyaSDKResponse<out R> {
    /**
     * Represents a successful response.
     *
     * @param data The data returned on success.
     */
    data class Success<T>(val data: T) : TuyaSDKResponse<T>()

    /**
     * Represents an error response.
     * @property code The error code.
     * @property message The error message.
     */
    data class Error(val code: String, val message: String) : TuyaSDKResponse<Nothing>()
}
