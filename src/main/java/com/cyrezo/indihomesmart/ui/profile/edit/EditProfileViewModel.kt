/*
 * Runs the profile-editing screen's server calls and turns their results into screen states. Each
 * public method starts a coroutine in viewModelScope and collects a Flow of Resource from
 * UserUseCase. It maps every Loading, Error and Success item to a state and emits it on a
 * SharedFlow that the UI observes. Changing the phone number takes three steps: requestOtp, then
 * verifyOtp, whose success emits DoUpdateMsisdn so that updateMsisdn can follow. The
 * MutableSharedFlows are built with no replay, so a state emitted while no collector is active is
 * dropped.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.indihomesmart.ui.otp.BaseOtpViewModel
import com.cyrezo.indihomesmart.ui.otp.EditProfileOtpUIState
import com.cyrezo.indihomesmart.ui.otp.OtpUIState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection

/**
 * _otpUIState comes from BaseOtpViewModel; verifyOtp and updateMsisdn both emit on it, mixing
 * OtpUIState and EditProfileOtpUIState values, so its collector must handle both families.
 */
class EditProfileViewModel(
    private val userUseCase: UserUseCase,
    private val deviceUseCase: DeviceUseCase
) : BaseOtpViewModel() {

    /**
     * Only updateEmail writes here, even though the state type is the generic EditProfileUIState.
     */
    private val _updateEmailUiState = MutableSharedFlow<EditProfileUIState>()
    val updateEmailUiState: SharedFlow<EditProfileUIState>
        get() = _updateEmailUiState

    /**
     * Only updateName writes here, so name and email results reach the UI on separate streams.
     */
    private val _updateNameUiState = MutableSharedFlow<UpdateNameUiState>()
    val updateNameUiState: SharedFlow<UpdateNameUiState>
        get() = _updateNameUiState

    /**
     * Carries the result of requestOtp, the first step of a phone-number change.
     */
    private val _reqOtpUiState = MutableSharedFlow<RequestOtpUiState>()
    val reqOtpUiState: SharedFlow<RequestOtpUiState>
        get() = _reqOtpUiState

    /**
     * Fed only by verifyMailOtp, which can skip items (see there).
     */
    private val _verifyMailUiState = MutableSharedFlow<VerifyMailUiState>()
    val verifyMailUiState: SharedFlow<VerifyMailUiState>
        get() = _verifyMailUiState


    /**
     * Carries the result of requestMailOTP, the first step of an email change.
     */
    private val _reqMailOtpUiState = MutableSharedFlow<MailOtpUiState>()
    val reqMailOtpUiState: SharedFlow<MailOtpUiState>
        get() = _reqMailOtpUiState


    /**
     * Shared by verifyNDMain and getIpAddress, so a collector tells them apart only by state type.
     */
    private val _verifyUiState = MutableSharedFlow<VerifyUIState>()
    val verifyUiState: SharedFlow<VerifyUIState>
        get() = _verifyUiState



    fun updateName(name: String) {
        viewModelScope.launch {
            // Sends only the name; the other two arguments are null.
            userUseCase.updateProfile(name, null, null).collect {
                when (it) {
                    is Resource.Error -> {
                        _updateNameUiState.emit(
                            UpdateNameUiState.CommonError(
                                it.errorMessage.orEmpty()
                            )
                        )
                    }
                    is Resource.Loading -> {
                        _updateNameUiState.emit(
                            UpdateNameUiState.ShowLoading
                        )
                    }
                    is Resource.Success -> {
                        // Both fields come from the response and become null when the response has
                        // no data.
                        _updateNameUiState.emit(
                            UpdateNameUiState.UpdateSuccess(
                                it.data?.email,
                                it.data?.newMsisdn
                            )
                        )
                    }
                }
            }
        }
    }

    fun updateEmail(email: String?) {
        viewModelScope.launch {
            // Uses the same updateProfile call as updateName but sends only the email, which may
            // itself be null.
            userUseCase.updateProfile(null, email, null).collect {
                when (it) {
                    is Resource.Error -> {
                        _updateEmailUiState.emit(
                            EditProfileUIState.CommonError(
                                it.errorMessage.orEmpty()
                            )
                        )
                    }
                    is Resource.Loading -> {
                        _updateEmailUiState.emit(
                            EditProfileUIState.ShowLoading
                        )
                    }
                    is Resource.Success -> {
                        _updateEmailUiState.emit(
                            EditProfileUIState.UpdateSuccess(
                                it.data?.email,
                                it.data?.newMsisdn
                            )
                        )
                    }
                }
            }
        }

    }



    fun requestMailOTP(email: String) {
        // Collects on the IO dispatcher but switches to Main for each item, so the when
        // expression's value is emitted from the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            userUseCase.requestMailOTP(email).collect {
                withContext(Dispatchers.Main) {
                    when (it) {
                        is Resource.Error -> {
                            MailOtpUiState.CommonError(
                                it.errorMessage.orEmpty()
                            )
                        }
                        is Resource.Loading -> {
                            MailOtpUiState.ShowLoading
                        }
                        is Resource.Success -> {
                            // Navigates with the email the caller passed in, not with any value
                            // from the response.
                            MailOtpUiState.NavigateToOTP(email)

                        }
                    }.also { loginUIState ->
                        _reqMailOtpUiState.emit(loginUIState)
                    }
                }
            }
        }
    }



    fun requestOtp(msisdn: String) {
        viewModelScope.launch(Dispatchers.IO) {
            userUseCase.requestOtp(msisdn).collect {
                withContext(Dispatchers.Main) {
                    when (it) {
                        is Resource.Error -> {
                            RequestOtpUiState.CommonError(
                                it.errorMessage.orEmpty()
                            )
                        }
                        is Resource.Loading -> {
                            RequestOtpUiState.ShowLoading
                        }
                        is Resource.Success -> {
                            // Here the number comes from the response data, and becomes an empty
                            // string if the data is missing.
                            RequestOtpUiState.NavigateToOTP(it.data?.msisdn.orEmpty())

                        }
                    }.also { otpUIState ->
                        _reqOtpUiState.emit(otpUIState)
                    }
                }
            }
        }
    }

    fun verifyMailOtp(email: String, msisdn: String, otp: String) {
        viewModelScope.launch(Dispatchers.IO) {
            userUseCase.verifyMailOTP(email, otp).collect {
                // This when can produce null: an Error with no message, or a Success whose data or
                // nested data is null, yields null. The ?.also then skips the emit, so the UI gets
                // no state for that item. Unlike the OTP requests, there is no switch to Main.
                when (it) {
                    is Resource.Error -> {
                        it.errorMessage?.let { it1 -> VerifyMailUiState.OnError(it1) }
                    }
                    is Resource.Loading -> {
                        VerifyMailUiState.ShowLoading
                    }
                    is Resource.Success -> {
                        it.data?.data?.let { it1 -> VerifyMailUiState.OnSuccessVerification(it1) }
                    }
                }?.also { otpUIState ->
                    _verifyMailUiState.emit(otpUIState)
                }
            }
        }
    }

    fun verifyOtp(msisdn: String, otp: String) {
        viewModelScope.launch(Dispatchers.IO) {
            userUseCase.verifyOtp(msisdn, otp).collect {
                withContext(Dispatchers.Main) {
                    when (it) {
                        is Resource.Error -> {
                            // Only a 400 counts as a rejected code. For example, errorCode 400
                            // gives ValidateOtpFailed, while 500 or a null code gives
                            // ShowCommonError.
                            when (it.errorCode) {
                                HttpURLConnection.HTTP_BAD_REQUEST -> OtpUIState.ValidateOtpFailed(it.errorMessage.orEmpty())
                                else -> OtpUIState.ShowCommonError(it.errorMessage.orEmpty())
                            }
                        }
                        is Resource.Loading -> {
                            OtpUIState.ShowLoading
                        }
                        is Resource.Success -> {
                            // Carries the caller's msisdn, the number just verified, so the next
                            // step can pass it to updateMsisdn.
                            EditProfileOtpUIState.DoUpdateMsisdn(msisdn)
                        }
                    }.also { otpUIState ->
                        _otpUIState.emit(otpUIState)
                    }
                }
            }
        }
    }

    /**
     * Launched without a dispatcher, so it runs on viewModelScope's default main dispatcher,
     * unlike the IO-based OTP calls.
     */
    fun updateMsisdn(newMsisdn: String) {
        viewModelScope.launch {
            userUseCase.updateMsisdn(newMsisdn).collect {
                when (it) {
                    is Resource.Error -> {
                        when (it.errorCode) {
                            // Here a 400 means the number update itself was refused, so it maps to
                            // UpdateMsisdnFailed rather than ValidateOtpFailed. Other codes still
                            // give ShowCommonError.
                            HttpURLConnection.HTTP_BAD_REQUEST -> EditProfileOtpUIState.UpdateMsisdnFailed(it.errorMessage.orEmpty())
                            else -> OtpUIState.ShowCommonError(it.errorMessage.orEmpty())
                        }
                    }
                    is Resource.Loading -> OtpUIState.ShowLoading
                    is Resource.Success -> {
                        // Devices tied to the old number are cleared before returning to the profile
                        deviceUseCase.deleteAllDevices()
                        EditProfileOtpUIState.NavigateToEditProfile
                    }
                }.also { editProfileUIState -> _otpUIState.emit(editProfileUIState) }
            }
        }
    }


    fun verifyNDMain(nDMain: String, msisdn: String, ip: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            userUseCase.verifyNDMain(nDMain, msisdn, ip).collect {
                when (it) {
                    is Resource.Error -> {
                        // Every error, whatever its code or message, is reported only as an
                        // unverified result, so the UI cannot tell a network failure from a
                        // rejection.
                        VerifyUIState.VerifiedNDMain(false)
                    }
                    is Resource.Loading -> {
                        VerifyUIState.ShowVerifyLoading
                    }
                    is Resource.Success -> {
                        VerifyUIState.VerifiedNDMain(true)
                    }
                }.also { verifyUiState ->
                    _verifyUiState.emit(verifyUiState)
                }
            }
        }
    }

    /**
     * Emits on the same stream and with the same loading state as verifyNDMain, so the two calls'
     * loading indicators cannot be told apart.
     */
    fun getIpAddress() {
        viewModelScope.launch(Dispatchers.IO) {
            userUseCase.getIpAddress().collect {
                when (it) {
                    is Resource.Error -> {
                      // Unlike verifyNDMain, an error here keeps its message, with an empty string
                      // when none is given.
                      VerifyUIState.CommonError( it.errorMessage.orEmpty())
                    }
                    is Resource.Loading -> {
                        VerifyUIState.ShowVerifyLoading
                    }
                    is Resource.Success -> {
                        // A Success with no data or no ip_addr yields null, and the ?.also below
                        // then emits nothing.
                        it.data?.ip_addr?.let { it1 -> VerifyUIState.IpAddress(it1) }
                    }
                }?.also { verifyUiState ->
                    _verifyUiState.emit(verifyUiState)
                }
            }
        }
    }





}
