/*
 * Turns the callback-based ITuyaUser login and logout into suspend functions that resume with
 * TuyaSDKResponse instead of throwing. Each anonymous callback resumes the coroutine with Success
 * or Error, and login state and current user are read synchronously.
 */
package com.cyrezo.indihomesmart.device_tuya.data.source.sdk

import com.cyrezo.indihomesmart.device_tuya.data.source.remote.TuyaSDKResponse
import com.tuya.smart.android.user.api.ILoginCallback
import com.tuya.smart.android.user.api.ILogoutCallback
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.sdk.api.ITuyaUser
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspend-wrapped callbacks around [ITuyaUser]; SDK errors are returned as
 * [TuyaSDKResponse.Error].
 */
class TuyaUserSDKDataSource(
    private val sdk: ITuyaUser
) {

    fun isLogin(): Boolean = sdk.isLogin

    /**
     * Suspends until the SDK calls back; no cancellation handler is registered, so cancelling the
     * caller does not stop the SDK login.
     */
    suspend fun login(
        countryCode: String,
        uid: String,
        password: String
    ): TuyaSDKResponse<User> = suspendCancellableCoroutine { continuation ->
        sdk.loginWithUid(countryCode, uid, password, object : ILoginCallback {
            override fun onSuccess(user: User) {
                continuation.resume(TuyaSDKResponse.Success(user))
            }

            // SDK error codes and messages pass through unchanged, so callers branch on the result
            // rather than catching.
            override fun onError(code: String, error: String) {
                continuation.resume(TuyaSDKResponse.Error(code, error))
            }
        })
    }

    /**
     * Success carries Unit because logout yields no data.
     */
    suspend fun logout(): TuyaSDKResponse<Unit> = suspendCancellableCoroutine { continuation ->
        sdk.logout(object : ILogoutCallback {
            override fun onSuccess() {
                continuation.resume(TuyaSDKResponse.Success(Unit))
            }

            override fun onError(errorCode: String, errorMsg: String) {
                continuation.resume(TuyaSDKResponse.Error(errorCode, errorMsg))
            }
        })
    }

    /**
     * Synchronous read of the SDK's in-memory [User].
     */
    fun getCurrentUser(): TuyaSDKResponse<User?> =
        sdk.user?.let {
            // The explicit User? type argument gives both branches one type; a null user becomes
            // the fixed USER_DATA_NULL Error.
            TuyaSDKResponse.Success<User?>(it)
        } ?: TuyaSDKResponse.Error("USER_DATA_NULL", "User data is null")
}
