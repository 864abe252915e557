/*
 * Turns profile-screen actions into use-case calls and publishes their progress as ProfileUIState
 * events. Google link and unlink map each Resource from their flows to loading, success or error
 * states on one shared flow. Tuya logout only logs its result and then uninitializes the Tuya
 * home. Device deletion and activity clearing run in the ViewModel scope without emitting any
 * state.
 */
package com.cyrezo.indihomesmart.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.indihomesmart.device_tuya.data.source.remote.TuyaSDKResponse
import com.cyrezo.indihomesmart.device_tuya.domain.usecase.home.TuyaHomeUseCase
import com.cyrezo.indihomesmart.device_tuya.domain.usecase.user.TuyaUserUseCase

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class ProfileViewModel(
    private val userUseCase: UserUseCase,
    private val tuyaUserUseCase: TuyaUserUseCase,
    private val tuyaHomeUseCase: TuyaHomeUseCase,
    private val deviceUseCase: DeviceUseCase
) : ViewModel() {

    /**
     * A MutableSharedFlow created with defaults has no replay or buffer, so states emitted while
     * no collector is subscribed are dropped, and emit suspends until the active collectors take
     * each value.
     */
    private val _uiState = MutableSharedFlow<ProfileUIState>()
    val uiState: SharedFlow<ProfileUIState> = _uiState

    fun linkWithGoogle(googleAccount: GoogleSignInAccount) {
        viewModelScope.launch {
            // A missing email or id is sent as an empty string. Each Resource becomes one emitted
            // state, so Loading then Success yields ShowLoading then LinkGoogleSuccess.
            userUseCase.linkWithGoogle(googleAccount.email ?: "", googleAccount.id ?: "").collect { resourceResponse ->
                _uiState.emit(when (resourceResponse) {
                    is Resource.Loading -> ProfileUIState.ShowLoading
                    is Resource.Success -> ProfileUIState.LinkGoogleSuccess
                    is Resource.Error -> ProfileUIState.CommonError(resourceResponse.errorMessage ?: "")
                })
            }
        }
    }

    fun unlinkWithGoogle() {
        viewModelScope.launch {
            userUseCase.unlinkWithGoogle().collect { resourceResponse ->
                _uiState.emit(when (resourceResponse) {
                    is Resource.Loading -> ProfileUIState.ShowLoading
                    is Resource.Success -> ProfileUIState.UnlinkGoogleSuccess
                    is Resource.Error -> ProfileUIState.CommonError(resourceResponse.errorMessage ?: "")
                })
            }
        }
    }

    fun logoutTuya() {
        viewModelScope.launch {
            tuyaUserUseCase.logout().collect {
                when (it) {
                    is TuyaSDKResponse.Success -> {
                        Timber.tag("TUYA_PLAYER").d("PROFILE:LOGOUT_TUYA - success")
                    }
                    is TuyaSDKResponse.Error -> {
                        Timber.tag("TUYA_PLAYER").d("PROFILE:LOGOUT_TUYA - error - ${it.code} - ${it.message}")
                    }
                }
            }
            // Runs only after the logout flow completes, whether it ended in Success or Error.
            tuyaHomeUseCase.unInitialized()
        }
    }

    fun deleteAllDevices() {
        viewModelScope.launch {
            deviceUseCase.deleteAllDevices()
        }
    }

    fun clearUserActivities() {
        viewModelScope.launch {
            userUseCase.clearUserActivities()
        }
    }
}
