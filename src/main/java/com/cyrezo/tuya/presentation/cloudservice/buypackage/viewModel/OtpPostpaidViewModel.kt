/*
 * Runs the two postpaid OTP steps, requesting a code for a number and verifying a code, and turns
 * each use-case result into a UI state on a matching shared flow. Each call launches a coroutine
 * in viewModelScope that collects the use case's Resource flow on the IO dispatcher and hops to
 * Main for every emit. Nothing here makes verifyOtp wait for requestOtp; the screen decides the
 * order.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.RequestPostpaidOtpUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.VerifyPostpaidOtpUiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class OtpPostpaidViewModel(private val useCase: UserUseCase) : ViewModel() {
    /**
     * Built with no replay and no buffer: a state emitted while nothing collects is dropped, and
     * emit suspends until every current collector takes it.
     */
    private val _requestPostpaidOtpUIState =
        MutableSharedFlow<RequestPostpaidOtpUiState>()
    val requestPostpaidOtpUIState: SharedFlow<RequestPostpaidOtpUiState> = _requestPostpaidOtpUIState

    private val _verifyPostpaidOtpUiState =
        MutableSharedFlow<VerifyPostpaidOtpUiState>()
    val verifyPostpaidOtpUiState: SharedFlow<VerifyPostpaidOtpUiState> = _verifyPostpaidOtpUiState

    /**
     * Every call starts its own collection, so repeated calls run side by side and their states
     * interleave on the same flow.
     */
    fun requestOtp(msisdn: String) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.requestOtp(msisdn).collect {
                // Only the handling of each item moves to Main; the upstream use-case flow keeps
                // running on IO.
                withContext(Dispatchers.Main) {
                    when (it) {
                        is Resource.Loading -> {
                            _requestPostpaidOtpUIState.emit(RequestPostpaidOtpUiState.ShowLoading)
                        }
                        is Resource.Success -> {
                            // A missing response or msisdn becomes an empty string, so
                            // OnSuccessRequest always gets a non-null value.
                            val msisdnResult = it.data?.msisdn ?: ""
                            _requestPostpaidOtpUIState.emit(
                                RequestPostpaidOtpUiState.OnSuccessRequest(msisdnResult)
                            )
                        }
                        is Resource.Error -> {
                            // Only code 404 maps to PhoneNumberNotFound; any other code, or a null
                            // code, falls through to CommonError. In both branches a null message
                            // becomes an empty string.
                            if (it.errorCode == 404) {
                                _requestPostpaidOtpUIState.emit(
                                    RequestPostpaidOtpUiState.PhoneNumberNotFound(
                                        it.errorMessage ?: ""
                                    )
                                )
                            } else {
                                _requestPostpaidOtpUIState.emit(
                                    RequestPostpaidOtpUiState.CommonError(
                                        it.errorMessage ?: ""
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same pattern as requestOtp; msisdn and otp are passed to the use case unchanged
     * and unchecked.
     */
    fun verifyOtp(msisdn: String, otp: String) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.verifyOtp(msisdn, otp).collect {
                withContext(Dispatchers.Main) {
                    when (it) {
                        is Resource.Loading -> {
                            _verifyPostpaidOtpUiState.emit(VerifyPostpaidOtpUiState.ShowLoading)
                        }
                        is Resource.Success -> {
                            // The success payload is ignored, so collectors learn only that
                            // verification passed.
                            _verifyPostpaidOtpUiState.emit(VerifyPostpaidOtpUiState.OnVerifiedOtp)
                        }
                        is Resource.Error -> {
                            // Only code 400 yields OnFailed; for example, a 500 or a null code
                            // goes to ShowCommonError instead.
                            if (it.errorCode == 400) {
                                _verifyPostpaidOtpUiState.emit(
                                    VerifyPostpaidOtpUiState.OnFailed(
                                        it.errorMessage ?: ""
                                    )
                                )
                            } else {
                                _verifyPostpaidOtpUiState.emit(
                                    VerifyPostpaidOtpUiState.ShowCommonError(
                                        it.errorMessage ?: ""
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
