/*
 * Drives the login screens by running UserUseCase flows for OTP, email, Google, MyIndihome,
 * username and password sign-in, and turning each Resource they emit into a UI state. Each public
 * method launches its own coroutine in viewModelScope and pushes states into one of several shared
 * flows, or into the OTP flow inherited from BaseOtpViewModel. On a successful login that returns
 * a user, the user is registered with MoEngage and AnalyticsHelper before the navigation state is
 * emitted. Login timing comes from two mutable start timestamps, which track and the analytics
 * calls turn into durations.
 */
package com.cyrezo.indihomesmart.ui.login

import android.content.Context
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.common.utils.getDeviceBrand
import com.cyrezo.indihomesmart.ui.otp.BaseOtpViewModel
import com.cyrezo.indihomesmart.ui.otp.LoginOtpUIState
import com.cyrezo.indihomesmart.ui.otp.OtpUIState
import com.cyrezo.indihomesmart.ui.profile.UserProfileUiState
import java.math.BigInteger
import java.security.MessageDigest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Needs a UserUseCase for every network call and an AnalyticsHelper for identity and events;
 * inherits _otpUIState, which verifyLoginOtp writes to.
 */
class LoginViewModel(private val useCase: UserUseCase, private val analyticsHelper: AnalyticsHelper) : BaseOtpViewModel() {
    /**
     * A MutableSharedFlow built with no arguments has no replay and no buffer, so emit waits for
     * active collectors and a state emitted while nobody collects is dropped; screens must collect
     * before calling the methods below.
     */
    private val _loginUIState = MutableSharedFlow<LoginUIState>()
    val loginUIState: SharedFlow<LoginUIState>
        get() = _loginUIState
    /**
     * Receives results from both verifyEmailOtpWithPassword and loginWithPassword, so a collector
     * can't tell which of the two produced a state.
     */
    private val _loginWithPasswordUiState = MutableSharedFlow<LoginWithPasswordUiState>()
    val loginWithPasswordUiState: SharedFlow<LoginWithPasswordUiState>
        get() = _loginWithPasswordUiState
    private val _profileUIState = MutableSharedFlow<UserProfileUiState>()
    val profileUIState: SharedFlow<UserProfileUiState>
        get() = _profileUIState
    /**
     * Loading, success and failure of the eligibility check; the error code is passed through
     * unchanged so the screen can branch on it.
     */
    private val _userEligibilityUiState = MutableSharedFlow<UserEligibilityUiState>()
    val userEligibilityUiState: SharedFlow<UserEligibilityUiState>
        get() = _userEligibilityUiState

    /**
     * msisdn and email are both optional, which lets the same call verify an OTP sent to either a
     * phone number or an email.
     */
    fun verifyEmailOtpWithPassword(msisdn: String? = null, email: String? = null, otp: String, otpType: String, password: String, confirmPassword: String) {
        viewModelScope.launch {
            useCase.verifyEmailOtpWithPassword(msisdn, email, otp, otpType, password, confirmPassword).collect {
                _loginWithPasswordUiState.emit(
                    when(it) {
                        is Resource.Loading -> LoginWithPasswordUiState.ShowLoading
                        is Resource.Success -> LoginWithPasswordUiState.OnSuccess(it.data)
                        is Resource.Error -> LoginWithPasswordUiState.OnFailed(it.errorMessage, it.errorCode)
                    }
                )
            }
        }
    }

    fun checkUserEligibility(msisdn: String) {
        viewModelScope.launch {
            useCase.checkUserEligibility(msisdn).collect {
                _userEligibilityUiState.emit(
                    when (it) {
                        is Resource.Loading -> UserEligibilityUiState.ShowLoading
                        is Resource.Success -> UserEligibilityUiState.OnSuccess(it.data)
                        is Resource.Error -> UserEligibilityUiState.OnFailed(it.errorMessage, it.errorCode)
                    }
                )
            }
        }
    }

    /**
     * Returns the launched Job so a caller can cancel or await the request, for example before
     * resending.
     */
    fun requestLoginOtp(msisdn: String): Job {
        return viewModelScope.launch {
            // Resets the start time that later analytics durations are measured from.
            analyticsStartTime = System.currentTimeMillis()
            useCase.requestLoginOtp(msisdn).collect {
                // Only errorCode 404 becomes PhoneNumberNotFound; a 500 or a null code becomes
                // CommonError, and a missing message becomes "". A success with null data
                // navigates with an empty msisdn and a null email.
                _loginUIState.emit(
                    when (it) {
                        is Resource.Loading -> LoginUIState.ShowLoading
                        is Resource.Success -> LoginUIState.NavigateToOTP(it.data?.msisdn ?: "", it.data?.email)
                        is Resource.Error -> if (it.errorCode == 404) LoginUIState.PhoneNumberNotFound(
                            it.errorMessage ?: ""
                        ) else LoginUIState.CommonError(it.errorMessage ?: "")
                    }
                )
            }
        }
    }

    /**
     * Same mapping as requestLoginOtp, except that a successful response's missing email becomes
     * "" instead of staying null; isResend doesn't change the call.
     */
    fun requestLoginEmail(email: String, isResend: Boolean = false): Job {
        return viewModelScope.launch {
            analyticsStartTime = System.currentTimeMillis()
            useCase.requestLoginEmailOtp(email).collect {
                _loginUIState.emit(
                    when (it) {
                        is Resource.Loading -> LoginUIState.ShowLoading
                        is Resource.Success -> LoginUIState.NavigateToOTP(it.data?.msisdn ?: "", it.data?.email ?: "")
                        is Resource.Error -> if (it.errorCode == 404) LoginUIState.PhoneNumberNotFound(
                            it.errorMessage ?: ""
                        ) else LoginUIState.CommonError(it.errorMessage ?: "")
                    }
                )
            }
        }
    }

    /**
     * Writes into the inherited OTP state flow, not _loginUIState, so the OTP screen observes the
     * result.
     */
    fun verifyLoginOtp(context: Context,msisdn: String, otp: String) {
        viewModelScope.launch {
            useCase.verifyLoginOtp(msisdn, otp).collect {
                _otpUIState.emit(
                    when (it) {
                        is Resource.Loading -> OtpUIState.ShowLoading
                        is Resource.Success -> {
                            // Identity is registered only when the response carries a user; a
                            // success with null data still navigates home.
                            it.data?.let { user ->
                                MoEAnalyticsHelper.setUniqueId(context, user.userPublicId!!)
                                MoEAnalyticsHelper.setUserAttribute(context, mapOf(
                                    "user_id" to (user.userPublicId ?:"-"),
                                    "phone_brand" to getDeviceBrand(),
                                    "os_version" to Build.VERSION.RELEASE
                                ))
                                analyticsHelper.setAnalyticUserId(user.userPublicId!!)
                            }
                            LoginOtpUIState.NavigateToHome
                        }
                        is Resource.Error -> if (it.errorCode == 400) {
                            // 400 means the code itself was rejected, so the screen can mark the
                            // OTP field; any other code is shown as a general error.
                            OtpUIState.ValidateOtpFailed(it.errorMessage ?: "")
                        } else {
                            OtpUIState.ShowCommonError(it.errorMessage ?: "")
                        }
                    }
                )
            }
        }
    }

    /**
     * A Google account with no email or id is sent as "" for that value.
     */
    fun loginWithGoogle(context: Context,googleAccount: GoogleSignInAccount) {
        viewModelScope.launch {
            useCase.loginWithGoogle(
                googleAccount.email ?: "",
                googleAccount.id ?: ""
            ).collect {
                _loginUIState.emit(
                    when (it) {
                        is Resource.Loading -> LoginUIState.ShowLoading
                        is Resource.Success -> {
                            it.data?.let { user ->
                                MoEAnalyticsHelper.setUniqueId(context, user.userPublicId!!)
                                MoEAnalyticsHelper.setUserAttribute(context, mapOf(
                                    "user_id" to (user.userPublicId ?:"-"),
                                    "fullname" to (user.fullName?:"-"),
                                    "phone_brand" to getDeviceBrand(),
                                    "os_version" to Build.VERSION.RELEASE
                                ))
                                analyticsHelper.setAnalyticUserId(user.userPublicId?:"-")
                            }
                            // openPageStartTime is passed as the duration argument; if no caller
                            // has set it, it is still 0, and track then reports no duration at
                            // all.
                            track("login_google", 1, openPageStartTime, "OK", googleAccount.email)
                            LoginUIState.NavigateToHome
                        }
                        is Resource.Error -> {
                            track("login_google", 0, openPageStartTime, it.errorMessage ?: "Unknown Error")
                            // The 404 state carries the Google account so the screen can go on
                            // with it.
                            if (it.errorCode == 404) LoginUIState.GoogleAccountNotFound(googleAccount)
                            else LoginUIState.CommonError(it.errorMessage ?: "")
                        }
                    }
                )
            }
        }
    }

    /**
     * Unlike the OTP and username logins, this doesn't reset analyticsStartTime, so its reported
     * duration counts from the last reset by another method, or from when the view model was
     * built.
     */
    fun loginWithMyIndihome(context: Context,code: String) {
        viewModelScope.launch {
            useCase.loginWithMyindiHome(
                code
            ).collect {
                _loginUIState.emit(
                    when (it) {
                        is Resource.Loading -> LoginUIState.ShowLoading
                        is Resource.Success -> {
                            it.data?.let { user ->
                                MoEAnalyticsHelper.setUniqueId(context, user.userPublicId!!)
                                MoEAnalyticsHelper.setUserAttribute(context, mapOf(
                                    "user_id" to (user.userPublicId ?:"-"),
                                    "fullname" to (user.fullName?:"-"),
                                    "phone_brand" to getDeviceBrand(),
                                    "os_version" to Build.VERSION.RELEASE
                                ))
                                analyticsHelper.setAnalyticUserId(user.userPublicId?:"-")
                            }
                            // EventProperties takes success flag, duration and message by
                            // position; 1 marks success, 0 failure below.
                            analyticsHelper.trackEventAnalytics("login_myindihome", EventProperties(
                                1, analyticsDurationInSeconds(
                                    analyticsStartTime
                                ),
                                "OK",

                            ))
                            LoginUIState.NavigateToHome
                        }
                        is Resource.Error -> {
                            analyticsHelper.trackEventAnalytics("login_myindihome", EventProperties(
                                0, analyticsDurationInSeconds(
                                    analyticsStartTime
                                ),it.errorMessage ?: "Unknown Error"

                            ))
                            LoginUIState.CommonError(it.errorMessage ?: "")
                        }
                    }
                )
            }
        }
    }

    /**
     * Returns the lowercase hex MD5 of the password, always 32 characters long.
     */
    private fun convertPassMd5(mPass: String): String? {
        var pass: String? = null
        val digest = MessageDigest.getInstance("MD5")
        digest.update(mPass.toByteArray(), 0, mPass.length)
        // Signum 1 makes the digest read as a positive number, and toString(16) drops leading
        // zeros; a digest whose first byte is 0x0f gives 31 hex digits, and the loop below adds
        // one "0".
        pass = BigInteger(1, digest.digest()).toString(16)
        // left-pad the hex digest to 32 characters
        while (pass!!.length < 32) {
            pass = "0$pass"
        }
        return pass
    }

    /**
     * The start time is set synchronously, before the coroutine starts, so the duration includes
     * any delay in launching.
     */
    fun loginByUsername(context: Context,username: String, password: String) {
        analyticsStartTime = System.currentTimeMillis()
        viewModelScope.launch {
            // convertPassMd5 always returns a non-null string, so toString() just yields the hash;
            // only the hash and the trimmed username reach the use case.
            val encryptedPassword = convertPassMd5(password).toString()
            useCase.loginByUsername(
                username.trim(),
                encryptedPassword,
            ).collect {
                _loginUIState.emit(
                    when (it) {
                        is Resource.Loading -> LoginUIState.ShowLoading
                        is Resource.Success -> {
                            it.data?.let { user ->
                                MoEAnalyticsHelper.setUniqueId(context, user.userPublicId!!)
                                MoEAnalyticsHelper.setUserAttribute(context, mapOf(
                                     "user_id" to (user.userPublicId ?:"-"),
                                    "fullname" to (user.fullName?:"-"),
                                    "phone_brand" to getDeviceBrand(),
                                    "os_version" to Build.VERSION.RELEASE
                                ))
                                analyticsHelper.setAnalyticUserId(user.userPublicId ?: "-")
                            }
                            analyticsHelper.trackEventAnalytics("login_username", EventProperties(
                                1, analyticsDurationInSeconds(
                                    analyticsStartTime
                                ),
                                "OK",

                                ))
                            LoginUIState.NavigateToHome
                        }
                        is Resource.Error -> {
                            analyticsHelper.trackEventAnalytics("login_username", EventProperties(
                                0, analyticsDurationInSeconds(
                                    analyticsStartTime
                                ),it.errorMessage ?: "Unknown Error"
                            )
                            )
                            LoginUIState.CommonError(it.errorMessage ?: "")
                        }
                    }
                )
            }
        }
    }

    /**
     * The password is passed as typed, not hashed as in loginByUsername.
     */
    fun loginWithPassword(msisdn: String, password: String) {
        viewModelScope.launch {
            useCase.loginWithPassword(msisdn, password).collect {
                _loginWithPasswordUiState.emit(
                    when(it) {
                        is Resource.Loading -> LoginWithPasswordUiState.ShowLoading
                        is Resource.Success -> LoginWithPasswordUiState.OnSuccess(it.data)
                        is Resource.Error -> LoginWithPasswordUiState.OnFailed(it.errorMessage, it.errorCode)
                    }
                )
            }
        }
    }

    /**
     * Set from outside when the page opens; loginWithGoogle reads it as the start of its event
     * duration.
     */
    var openPageStartTime: Long = 0L
    /**
     * Starts at construction time and is overwritten by requestLoginOtp, requestLoginEmail and
     * loginByUsername.
     */
    var analyticsStartTime: Long = System.currentTimeMillis()

    /**
     * Sends one analytics event, turning a start timestamp into a duration and dropping empty
     * optional text fields.
     */
    fun track(
        eventName: String,
        success: Int? = null,
        duration: Long? = 0L,
        message: String? = null,
        details: String? = null,
        parent: String? = null,
        child: String? = null,
        uuid: String? = null
    ) {
        // a duration of exactly zero is reported as no duration
        val finalDuration = if (duration == 0L) {
            null
        } else {
            // A null duration is treated as 0 for conversion; the raw and converted values are
            // logged before the converted one is used.
            Timber.tag("CEK_DURATION_RAW").i("$duration")
            Timber.tag("CEK_DURATION").i(analyticsDurationInSeconds(duration ?: 0).toString())
            analyticsDurationInSeconds(duration ?: 0)
        }
        // details, child, parent and uuid become null when empty, so an empty string is never sent
        // for them; message is passed as it is.
        analyticsHelper.trackEventAnalytics(eventName, EventProperties(success,
            finalDuration,
            message,
            details = details?.ifEmpty { null },
            child = child?.ifEmpty { null },
            parent = parent?.ifEmpty { null },
            uuid = uuid?.ifEmpty { null }
            )
        )
    }
}
