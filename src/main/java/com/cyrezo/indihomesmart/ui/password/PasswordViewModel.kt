/*
 * Turns user-use-case password flows into UI states for a screen. Both public methods start a
 * coroutine, collect a Resource flow from UserUseCase and convert each Loading, Success or Error
 * item into a SetPasswordUiState. They push it onto one shared stream that the screen observes.
 */
package com.cyrezo.indihomesmart.ui.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class PasswordViewModel(
    private val useCase: UserUseCase
) : ViewModel() {

    /**
     * Has no replay or extra buffer, so states emitted while nothing is collecting are dropped,
     * and each emit suspends until current collectors take the value.
     */
    private val _setPasswordUiState = MutableSharedFlow<SetPasswordUiState>()
    val setPasswordUiState: SharedFlow<SetPasswordUiState> = _setPasswordUiState

    fun createPassword(msisdn: String, password: String) {

        // Runs in viewModelScope, so collection stops when the ViewModel is cleared; each call
        // starts its own coroutine, so repeated calls run side by side and their states can
        // interleave.
        viewModelScope.launch {

            useCase.setPassword(msisdn, password).collect {

                // Maps Loading to ShowLoading, Success to OnSuccess with its data, and Error to
                // OnFailed with message and code, keeping the flow's order.
                when (it) {

                    is Resource.Loading -> {
                        _setPasswordUiState.emit(
                            SetPasswordUiState.ShowLoading
                        )
                    }

                    is Resource.Success -> {
                        _setPasswordUiState.emit(
                            SetPasswordUiState.OnSuccess(it.data)
                        )
                    }

                    is Resource.Error -> {
                        _setPasswordUiState.emit(
                            SetPasswordUiState.OnFailed(it.errorMessage, it.errorCode)
                        )
                    }
                }
            }
        }
    }

    fun requestEmailOtpWithPassword(msisdn: String, email: String, otpType: String, password: String, confirmPassword: String) {

        viewModelScope.launch {

            // Emits into the same stream as createPassword, so a collector cannot tell which
            // request an OnSuccess or OnFailed came from.
            useCase.requestEmailOtpWithPassword(msisdn, email, otpType, password, confirmPassword).collect {

                when (it) {

                    is Resource.Loading -> {
                        _setPasswordUiState.emit(
                            SetPasswordUiState.ShowLoading
                        )
                    }

                    is Resource.Success -> {
                        _setPasswordUiState.emit(
                            SetPasswordUiState.OnSuccess(it.data)
                        )
                    }

                    is Resource.Error -> {
                        _setPasswordUiState.emit(
                            SetPasswordUiState.OnFailed(it.errorMessage, it.errorCode)
                        )
                    }
                }
            }
        }
    }
}
