/*
 * Drives account registration and Google sign-in for the register screens by turning each Resource
 * emitted by UserUseCase flows into UI state events on three separate SharedFlows. Google login
 * stores the account's email, id and display name on the view model, so a later requestOtp call
 * can fall back to them until clearGoogleAccount resets them. Along the create-account path,
 * verifyRegisterWithPassword, loginWithGoogle and requestOtp's error branch report a
 * "create_account" analytics event whose duration is measured from analyticsStartTime. Successful
 * password verification or Google login also registers the user's public id with MoEngage and
 * AnalyticsHelper. Each public method launches its own coroutine in viewModelScope, so states
 * arrive asynchronously in the order the use-case flow emits them.
 */
package com.cyrezo.indihomesmart.ui.register

import android.content.Context
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.request.OtpType
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.getDeviceBrand
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.ui.otp.BaseOtpViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class RegisterViewModel constructor(
    private val userUseCase: UserUseCase,
    private val analyticsHelper: AnalyticsHelper
) :
    BaseOtpViewModel() {

    /**
     * These three hold the Google account captured by loginWithGoogle. requestOtp passes
     * googleEmail and googleId to the use case and uses displayName when no fullname is given, so
     * the values stay in effect for later calls until clearGoogleAccount sets them back to null.
     */
    var googleId: String? = null
    var googleEmail: String? = null
    var displayName: String? = null

    /**
     * A MutableSharedFlow with default arguments has no replay and no extra buffer. emit suspends
     * until every current subscriber takes the state, and a state emitted while nothing collects
     * is not kept for a later collector.
     */
    private val _registerUIState = MutableSharedFlow<RegisterUIState>()
    val registerUIState: SharedFlow<RegisterUIState> = _registerUIState

    /**
     * Shared by verifyRegisterWithPassword and verifyRegisterOtp, so a collector cannot tell from
     * the state alone which of the two calls produced it.
     */
    private val _verifyRegisterUiState = MutableSharedFlow<VerifyRegisterUiState>()
    val verifyRegisterUiState: SharedFlow<VerifyRegisterUiState> = _verifyRegisterUiState

    private val _requestRegisterUiState = MutableSharedFlow<RequestRegisterUiState>()
    val requestRegisterUiState: SharedFlow<RequestRegisterUiState> = _requestRegisterUiState

    /**
     * Set when the view model is constructed. Every create_account event in this class measures
     * its duration from this value, so per-attempt timing needs a caller to reassign this public
     * var.
     */
    var analyticsStartTime: Long = System.currentTimeMillis()

    /**
     * An explicit fullname takes precedence over the stored displayName. For example, after
     * loginWithGoogle stored "Ana", requestOtp(msisdn = "0812") sends "Ana". If both are null, the
     * launched coroutine does nothing and no state is emitted at all.
     */
    fun requestOtp(fullname: String? = null, msisdn: String, otpType: OtpType? = null) {
        viewModelScope.launch {
            val formatName = fullname ?: displayName
            formatName?.let {
                userUseCase.requestRegisterOtp( formatName, msisdn, googleEmail, googleId, otpType)
                    .collect { result ->
                        _registerUIState.emit(
                            when (result) {
                                is Resource.Loading -> RegisterUIState.ShowLoading
                                is Resource.Success -> {
                                    // Missing fields in the success data become empty strings for
                                    // name and msisdn, while email and id stay null for the OTP
                                    // screen.
                                    RegisterUIState.NavigateToOTP(
                                        result.data?.fullname ?: "",
                                        result.data?.msisdn ?: "",
                                        result.data?.googleEmail,
                                        result.data?.googleId
                                    )
                                }

                                is Resource.Error -> {
                                    // Only the error branch reports analytics here. A successful
                                    // OTP request is not counted as a created account.
                                    val analyticsDuration = this@RegisterViewModel.analyticsDurationInSeconds(analyticsStartTime)
                                    analyticsHelper.trackEventAnalytics(
                                        "create_account",
                                        EventProperties(
                                            success = 0,
                                            duration = analyticsDuration,
                                            message = result.errorMessage ?: "Unknown Error",
                                        )
                                    )
                                    // 400 is read as the phone number being already registered.
                                    // Any other code, including null, gives CommonError. A null
                                    // message becomes "" in the UI state, whereas analytics
                                    // receives "Unknown Error".
                                    when (result.errorCode) {
                                        400 -> {
                                            RegisterUIState.PhoneNumberAlreadyExist(
                                                errorMessage = result.errorMessage ?: ""
                                            )
                                        }

                                        else -> {
                                            RegisterUIState.CommonError(result.errorMessage ?: "")
                                        }
                                    }
                                }
                            }
                        )
                    }
            }
        }
    }

    /**
     * Context is used only for the MoEngage calls made on success.
     */
    fun verifyRegisterWithPassword(
            context:Context,
            fullname: String,
            msisdn: String,
            password: String,
            confirmPassword: String,
            otp: String
    ) {
        viewModelScope.launch {
            userUseCase.verifyRegisterWithPassword(
                    fullname,
                    msisdn,
                    password,
                    confirmPassword,
                    otp
            )
                    .collect {
                        _verifyRegisterUiState.emit(
                                when (it) {
                                    is Resource.Loading -> VerifyRegisterUiState.ShowLoading
                                    is Resource.Success -> {
                                            // Runs only when the success carries data. The public
                                            // id goes to MoEngage as the unique id, then as the
                                            // user_id attribute alongside device brand and OS
                                            // release, then to AnalyticsHelper. With null data,
                                            // this setup is skipped, but the success event and
                                            // OnSuccess(null) are still emitted.
                                            it.data?.let { registerData ->
                                                MoEAnalyticsHelper.setUniqueId(
                                                    context,
                                                    registerData.userPublicId!!
                                                )
                                                MoEAnalyticsHelper.setUserAttribute(
                                                    context,
                                                    mapOf(
                                                        "user_id" to (registerData.userPublicId ?: "-"),
                                                        "phone_brand" to getDeviceBrand(),
                                                        "os_version" to Build.VERSION.RELEASE
                                                    )
                                                )
                                                analyticsHelper.setAnalyticUserId(userId = registerData.userPublicId!!)
                                            }
                                        // Success is reported with success = 1 and message "OK",
                                        // the counterpart of the error event below.
                                        val analyticsDuration = this@RegisterViewModel.analyticsDurationInSeconds(analyticsStartTime)
                                        analyticsHelper.trackEventAnalytics(
                                            "create_account",
                                            EventProperties(
                                                success = 1,
                                                duration = analyticsDuration,
                                                message = "OK",
                                            )
                                        )
                                            VerifyRegisterUiState.OnSuccess(it.data)
                                        }
                                    is Resource.Error -> {
                                        val analyticsDuration = this@RegisterViewModel.analyticsDurationInSeconds(analyticsStartTime)
                                        analyticsHelper.trackEventAnalytics(
                                            "create_account",
                                            EventProperties(
                                                success = 0,
                                                duration = analyticsDuration,
                                                message = it.errorMessage ?: "Unknown Error",
                                            )
                                        )
                                        // A null errorCode is mapped to 0, so OnFailed always
                                        // carries an Int.
                                        VerifyRegisterUiState.OnFailed(it.errorMessage,
                                            (it.errorCode ?: 0)
                                        )
                                    }
                                }
                        )
                    }
        }
    }

    /**
     * Unlike the password path, this only maps Resource to state: it makes no analytics or
     * MoEngage calls. googleId is required here while googleEmail may be null.
     */
    fun verifyRegisterOtp(fullname: String, msisdn: String, googleEmail: String?, googleId: String, otp: String) {
        viewModelScope.launch {
            userUseCase.verifyRegisterOtp(fullname, msisdn, googleEmail, googleId, otp).collect {
                _verifyRegisterUiState.emit(
                    when (it) {
                        is Resource.Loading -> VerifyRegisterUiState.ShowLoading
                        is Resource.Success -> VerifyRegisterUiState.OnSuccess(it.data)
                        is Resource.Error -> VerifyRegisterUiState.OnFailed(it.errorMessage, it.errorCode ?: 0)
                    }
                )
            }
        }
    }

    fun loginWithGoogle(context:Context,googleAccount: GoogleSignInAccount) {
        viewModelScope.launch {
            // Missing email, id or name become empty strings rather than null.
            val email = googleAccount.email ?: ""
            val googleId = googleAccount.id ?: ""
            val fullname = googleAccount.displayName ?: ""

            // Stored before the network call, so the values survive a failed login. The 404 path
            // below relies on this, because the register-Google flow then calls requestOtp, which
            // reads displayName, googleEmail and googleId from these fields.
            this@RegisterViewModel.googleEmail = email
            this@RegisterViewModel.googleId = googleId
            this@RegisterViewModel.displayName = fullname

            // Only email and id are sent; the display name is kept locally for a later
            // registration.
            userUseCase.loginWithGoogle(email, googleId).collect {
                _registerUIState.emit(
                    when (it) {
                        is Resource.Loading -> RegisterUIState.ShowLoading
                        is Resource.Success -> {

                            // The same user-id setup as in verifyRegisterWithPassword: it runs
                            // only when data is present, and NavigateToHome is emitted either way.
                            it.data?.let { loginData ->
                                MoEAnalyticsHelper.setUniqueId(
                                    context,
                                    loginData.userPublicId!!
                                )
                                MoEAnalyticsHelper.setUserAttribute(
                                    context,
                                    mapOf(
                                        "user_id" to (loginData.userPublicId ?: "-"),
                                        "phone_brand" to getDeviceBrand(),
                                        "os_version" to Build.VERSION.RELEASE
                                    )
                                )
                                analyticsHelper.setAnalyticUserId(userId = loginData.userPublicId!!)
                            }

                            val analyticsDuration = this@RegisterViewModel.analyticsDurationInSeconds(analyticsStartTime)
                            // Unlike the other success event, no message is passed here, so
                            // EventProperties supplies whatever default it has.
                            analyticsHelper.trackEventAnalytics(
                                "create_account",
                                EventProperties(
                                    success = 1,
                                    duration = analyticsDuration,
                                )
                            )
                            RegisterUIState.NavigateToHome
                        }

                        is Resource.Error -> {
                            val analyticsDuration = this@RegisterViewModel.analyticsDurationInSeconds(analyticsStartTime)
                            analyticsHelper.trackEventAnalytics(
                                "create_account",
                                EventProperties(
                                    success = 0,
                                    duration = analyticsDuration,
                                    message = it.errorMessage ?: "Unknown Error",
                                )
                            )
                            // 404 means no account exists yet for this Google user
                            when (it.errorCode) {
                                404 -> {
                                    // The stored Google fields are left in place so the next
                                    // screen can register this account through requestOtp.
                                    RegisterUIState.NavigateToRegisterGoogle
                                }
                                else -> {
                                    RegisterUIState.CommonError(it.errorMessage ?: "")
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * No analytics are reported on this path. Only the UI state is emitted.
     */
    fun requestRegisterWithPassword(
        fullname: String,
        msisdn: String,
        password: String,
        confirmPassword: String
    ) {
        viewModelScope.launch {
            userUseCase.requestRegisterWithPassword(fullname, msisdn, password, confirmPassword)
                .collect {
                    _requestRegisterUiState.emit(
                        when (it) {
                            is Resource.Loading -> RequestRegisterUiState.ShowLoading
                            is Resource.Success -> {

                                // A Success does not imply OnSuccess(true): the flag is true only
                                // when the Resource's errorCode equals 200, so a Success with
                                // errorCode null gives OnSuccess(false). On the Error branch, the
                                // code is passed through as is and may be null, unlike the verify
                                // paths, which default it to 0.
                                val isSuccess = it.errorCode == 200
                                RequestRegisterUiState.OnSuccess(isSuccess)
                            }
                            is Resource.Error -> RequestRegisterUiState.OnFailed(
                                it.errorMessage,
                                (it.errorCode)
                            )
                        }
                    )
                }
        }
    }

    /**
     * After this, requestOtp sends null email and id and needs an explicit fullname. Without one,
     * it emits nothing.
     */
    fun clearGoogleAccount() {
        googleId = null
        googleEmail = null
        displayName = null
    }
}
