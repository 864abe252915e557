/*
 * Wraps a user data source so each account operation is exposed as a cold Flow of TuyaSDKResponse.
 * Login, logout and current-user calls run inside a flow builder, so the source is called only
 * when a collector starts, and again for every new collection. Each of these flows emits one
 * response. Success payloads of user type go through TuyaDataMapper into TuyaUserData, while
 * errors are rebuilt with the same code and message. isLogin is the only member answered
 * synchronously.
 */
package com.cyrezo.indihomesmart.device_tuya.data.repository

import com.cyrezo.indihomesmart.device_tuya.data.source.remote.TuyaSDKResponse
import com.cyrezo.indihomesmart.device_tuya.data.source.sdk.TuyaUserSDKDataSource
import com.cyrezo.indihomesmart.device_tuya.domain.model.TuyaUserData
import com.cyrezo.indihomesmart.device_tuya.domain.repository.ITuyaUserRepository
import com.cyrezo.indihomesmart.device_tuya.utils.TuyaDataMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TuyaUserRepository(
    private val userSDKDataSource: TuyaUserSDKDataSource
) : ITuyaUserRepository {
    override fun isLogin(): Boolean {
        return userSDKDataSource.isLogin()
    }

    override fun login(
        countryCode: String,
        uid: String,
        password: String
    ): Flow<TuyaSDKResponse<TuyaUserData>> {
        return flow {
            val response = userSDKDataSource.login(countryCode, uid, password)

            // The when is an expression over the sealed TuyaSDKResponse, so a new subclass fails
            // to compile here until it gets a branch.
            val mappedResponse = when (response) {
                is TuyaSDKResponse.Success -> {
                    TuyaSDKResponse.Success(TuyaDataMapper.mapUserToTuyaUserData(response.data))
                }

                is TuyaSDKResponse.Error -> TuyaSDKResponse.Error(response.code, response.message)
            }

            emit(mappedResponse)
        }
    }

    override fun logout(): Flow<TuyaSDKResponse<Unit>> {
        return flow {
            val response = userSDKDataSource.logout()

            // Logout carries Unit, so the success data is forwarded unmapped.
            val mappedResponse = when (response) {
                is TuyaSDKResponse.Success -> TuyaSDKResponse.Success(response.data)
                is TuyaSDKResponse.Error -> TuyaSDKResponse.Error(response.code, response.message)
            }

            emit(mappedResponse)
        }
    }

    override fun getCurrentUser(): Flow<TuyaSDKResponse<TuyaUserData>> {
        return flow {
            val response = userSDKDataSource.getCurrentUser()

            val mappedResponse = when (response) {
                is TuyaSDKResponse.Success -> {
                    TuyaSDKResponse.Success(TuyaDataMapper.mapUserToTuyaUserData(response.data))
                }

                is TuyaSDKResponse.Error -> TuyaSDKResponse.Error(response.code, response.message)
            }

            emit(mappedResponse)
        }
    }

}
