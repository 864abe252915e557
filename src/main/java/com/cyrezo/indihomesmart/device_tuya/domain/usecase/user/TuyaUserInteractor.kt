/*
 * Provides the user use case by wrapping the repository's flows. Login checks for an existing
 * session each time its flow is collected: if one exists it re-emits the current-user flow instead
 * of signing in again, otherwise it runs the repository login. Every response, success or error,
 * is logged under the TUYA_PLAYER tag and then emitted unchanged, so callers receive the
 * repository's results as they are.
 */
package com.cyrezo.indihomesmart.device_tuya.domain.usecase.user

import com.cyrezo.indihomesmart.device_tuya.data.source.remote.TuyaSDKResponse
import com.cyrezo.indihomesmart.device_tuya.domain.model.TuyaUserData
import com.cyrezo.indihomesmart.device_tuya.domain.repository.ITuyaUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class TuyaUserInteractor(private val repository: ITuyaUserRepository) : TuyaUserUseCase {

    override fun login(
        uid: String,
        password: String
    ): Flow<TuyaSDKResponse<TuyaUserData>> = flow {
        Timber.tag("TUYA_PLAYER").d("LOGIN_TUYA: ${repository.isLogin()} - $uid")
        if (repository.isLogin()) {
            repository.getCurrentUser().collect {
                when (it) {
                    is TuyaSDKResponse.Success -> {
                        Timber.tag("TUYA_PLAYER").d("CURRENT_USER: ${it.data}")
                    }

                    is TuyaSDKResponse.Error -> {
                        Timber.tag("TUYA_PLAYER").e("ERROR_LOGIN_TUYA: ${it.code} - ${it.message}")
                    }
                }
                // Errors are emitted as values rather than thrown, so collectors must check the
                // response type.
                emit(it)
            }
        } else {
            // The first argument is always the fixed literal "62"; only uid and password come from
            // the caller.
            repository.login(
                "62",
                uid,
                password
            ).collect {
                when (it) {
                    is TuyaSDKResponse.Success -> {
                        Timber.tag("TUYA_PLAYER").d("LOGIN_TUYA: ${it.data}")
                    }

                    is TuyaSDKResponse.Error -> {
                        Timber.tag("TUYA_PLAYER").e("ERROR_LOGIN_TUYA: ${it.code} - ${it.message}")
                    }
                }
                emit(it)
            }
        }
    }

    /**
     * Returned directly, so logout responses are not logged the way login responses are.
     */
    override fun logout(): Flow<TuyaSDKResponse<Unit>> = repository.logout()
}
