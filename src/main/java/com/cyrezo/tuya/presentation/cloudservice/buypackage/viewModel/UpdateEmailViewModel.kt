/*
 * Drives an email change in three steps: request an OTP for an address, verify that OTP, then save
 * the address to the profile. Each public method launches a coroutine in viewModelScope, collects
 * the use case's Resource flow and maps every Loading, Success or Error value to a UI state on its
 * own SharedFlow. The three flows share no state, and the class itself enforces no call order.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.indihomesmart.common.ui.otp.VerifyMailUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.MailOtpUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.UpdateEmailUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class UpdateEmailViewModel(
    private val useCase: UserUseCase
) : ViewModel() {
    /**
     * With no replay or buffer, emit waits until every current collector takes the value, and a
     * value emitted while nothing collects is dropped.
     */
    private val _otpUiState = MutableSharedFlow<MailOtpUiState>()
    val otpUiState: SharedFlow<MailOtpUiState> = _otpUiState

    private val _verifyMailUiState = MutableSharedFlow<VerifyMailUiState>()
    val verifyMailUiState: SharedFlow<VerifyMailUiState> = _verifyMailUiState

    private val _updateEmailUiState = MutableSharedFlow<UpdateEmailUiState>()
    val updateEmailUiState: SharedFlow<UpdateEmailUiState> = _updateEmailUiState

    fun requestMailOtp(
        email: String
    ) {
        // Runs on Dispatchers.IO. A Success passes the requested email on to the OTP screen, and a
        // null error message becomes an empty string.
        viewModelScope.launch(Dispatchers.IO) {
            useCase.requestMailOTP(email).collect {
                when (it) {
                    is Resource.Loading -> _otpUiState.emit(MailOtpUiState.ShowLoading)
                    is Resource.Success -> _otpUiState.emit(MailOtpUiState.NavigateToOTP(email))
                    is Resource.Error -> _otpUiState.emit(MailOtpUiState.CommonError(it.errorMessage.orEmpty()))
                }
            }
        }
    }

    fun verifyMailOtp(
        email: String,
        otp: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.verifyMailOTP(email, otp).collect { result ->
                // States without payload (no data or no error message) are not emitted
                when (result) {
                    is Resource.Loading -> {
                        VerifyMailUiState.ShowLoading
                    }
                    is Resource.Success -> {
                        // A Success whose outer or inner data is null maps to null, so no success
                        // state is sent.
                        result.data?.data?.let { mailData ->
                            VerifyMailUiState.OnSuccessVerification(mailData)
                        }
                    }
                    is Resource.Error -> {
                        result.errorMessage?.let { error ->
                            VerifyMailUiState.OnError(error)
                        }
                    }
                }?.let {
                    // Only non-null states reach collectors; for example, an Error with a null
                    // message produces no emission at all.
                    _verifyMailUiState.emit(it)
                }
            }
        }
    }

    fun updateEmail(email: String?) {
        viewModelScope.launch {
            // Unlike the other two calls, this runs on viewModelScope's default dispatcher and
            // passes only the email, with the other two profile fields null. The email and
            // newMsisdn in the success state may each be null.
            useCase.updateProfile(null, email, null).collect {
                when (it) {
                    is Resource.Loading -> _updateEmailUiState.emit(UpdateEmailUiState.ShowLoading)
                    is Resource.Success -> _updateEmailUiState.emit(
                        UpdateEmailUiState.UpdateSuccess(
                            it.data?.email,
                            it.data?.newMsisdn
                        )
                    )
                    is Resource.Error -> _updateEmailUiState.emit(UpdateEmailUiState.CommonError(it.errorMessage.orEmpty()))
                }
            }
        }
    }


}
