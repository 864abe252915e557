/*
 * Declares the user operations, which return flows of TuyaSDKResponse so both results and errors
 * arrive as emitted values.
 */
package com.cyrezo.indihomesmart.device_tuya.domain.usecase.user

import com.cyrezo.indihomesmart.device_tuya.data.source.remote.TuyaSDKResponse
import com.cyrezo.indihomesmart.device_tuya.domain.model.TuyaUserData
import kotlinx.coroutines.flow.Flow

interface TuyaUserUseCase {
    fun login(uid: String, password: String): Flow<TuyaSDKResponse<TuyaUserData>>
    fun logout(): Flow<TuyaSDKResponse<Unit>>
}
