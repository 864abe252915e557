/*
 * Declares account operations as flows of TuyaSDKResponse, while isLogin answers synchronously as
 * a plain Boolean.
 */
package com.cyrezo.indihomesmart.device_tuya.domain.repository

import com.cyrezo.indihomesmart.device_tuya.data.source.remote.TuyaSDKResponse
import com.cyrezo.indihomesmart.device_tuya.domain.model.TuyaUserData

import kotlinx.coroutines.flow.Flow

interface ITuyaUserRepository {
    fun logout(): Flow<TuyaSDKResponse<Unit>>
    fun isLogin(): Boolean
    /**
     * Takes a country code alongside the uid and password.
     */
    fun login(countryCode: String, uid: String, password: String): Flow<TuyaSDKResponse<TuyaUserData>>
    fun getCurrentUser(): Flow<TuyaSDKResponse<TuyaUserData>>
}
