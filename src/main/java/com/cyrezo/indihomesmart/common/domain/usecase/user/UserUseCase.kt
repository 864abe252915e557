/*
 * Declares the account operations callers use: OTP and password login and registration, Google
 * linking, profile edits, activity history, account sharing, inbox messages, feedback and push
 * token upload. Most operations return a Flow of Resource around a domain model or a type from the
 * remote response package, so callers collect it instead of getting a value directly. The
 * exceptions are isUserLoggedIn, a plain synchronous Boolean, clearUserActivities, a suspend call
 * with no result, and the unread and wow-moment checks, which emit bare Booleans. Each verify step
 * takes the identifiers of its matching request step plus the otp.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.user

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.request.OtpType
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.EmailOtpResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.FCMDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.IndiHomeIpResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.VerifyNDMainResponse
import com.cyrezo.indihomesmart.common.domain.model.CommonDataDomain
import com.cyrezo.indihomesmart.common.domain.model.DeviceToken
import com.cyrezo.indihomesmart.common.domain.model.HistoryDataModel
import com.cyrezo.indihomesmart.common.domain.model.LinkWithGoogleData
import com.cyrezo.indihomesmart.common.domain.model.LoginData
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel
import com.cyrezo.indihomesmart.common.domain.model.NotificationPageItemType
import com.cyrezo.indihomesmart.common.domain.model.OtpData
import com.cyrezo.indihomesmart.common.domain.model.OtpDataRegister
import com.cyrezo.indihomesmart.common.domain.model.ProfileData
import com.cyrezo.indihomesmart.common.domain.model.RegisterUserData
import com.cyrezo.indihomesmart.common.domain.model.SetPasswordDataDomain
import com.cyrezo.indihomesmart.common.domain.model.SharingDataModel
import com.cyrezo.indihomesmart.common.domain.model.UserActivityType
import com.cyrezo.indihomesmart.common.domain.model.UserDataDomain
import com.cyrezo.indihomesmart.common.domain.model.UserEligibilityData
import kotlinx.coroutines.flow.Flow

interface UserUseCase {
    fun isUserLoggedIn(): Boolean
    fun requestOtp(msisdn: String): Flow<Resource<OtpData>>
    fun requestRegisterWithPassword(
        fullname: String,
        msisdn: String,
        password: String,
        confirmPassword: String
    ): Flow<Resource<CommonDataDomain>>

    fun verifyOtp(msisdn: String, otp: String): Flow<Resource<OtpData>>
    fun loginByUsername(username: String, password: String): Flow<Resource<LoginData>>
    fun loginWithPassword(msisdn: String, password: String): Flow<Resource<LoginData>>
    fun loginWithMyindiHome(code: String): Flow<Resource<LoginData>>
    fun verifyNDMain(
        nDMain: String,
        msisdn: String,
        ip: String?
    ): Flow<Resource<VerifyNDMainResponse>>

    fun verifyMailOTP(email: String, otp: String): Flow<Resource<EmailOtpResponse>>
    fun requestMailOTP(email: String): Flow<Resource<EmailOtpResponse>>
    /**
     * forceFetch defaults to false. A default declared in an interface applies to calls made
     * through it, and overriding implementations cannot redeclare it.
     */
    fun getUserHistory(
        userId: String,
        activity: String,
        forceFetch: Boolean = false
    ): Flow<Resource<List<HistoryDataModel>>>

    fun getIpAddress(): Flow<Resource<IndiHomeIpResponse>>

    /**
     * otpType is a plain String here, while requestRegisterOtp takes the OtpType type. Both
     * password and confirmPassword are passed, and nothing in this signature checks that they
     * match.
     */
    fun requestEmailOtpWithPassword(
        msisdn: String,
        email: String,
        otpType: String,
        password: String,
        confirmPassword: String
    ): Flow<Resource<SetPasswordDataDomain>>

    /**
     * msisdn and email default to null and come before required parameters, so a caller that
     * leaves out either must pass otp and the rest by name.
     */
    fun verifyEmailOtpWithPassword(
        msisdn: String? = null,
        email: String? = null,
        otp: String,
        otpType: String,
        password: String,
        confirmPassword: String
    ): Flow<Resource<LoginData>>

    /**
     * This is a suspend call, so it must run inside a coroutine.
     */
    suspend fun clearUserActivities()
    fun setPassword(
        msisdn: String,
        password: String
    ): Flow<Resource<SetPasswordDataDomain>>

    fun requestLoginOtp(msisdn: String): Flow<Resource<OtpData>>
    fun requestLoginEmailOtp(email: String): Flow<Resource<OtpData>>
    fun verifyLoginOtp(
        msisdn: String,
        otp: String
    ): Flow<Resource<LoginData>>

    /**
     * All three values are nullable, so the signature lets any of them be left out.
     */
    fun updateProfile(name: String?, email: String?, nDMain: String?): Flow<Resource<ProfileData>>
    fun updateMsisdn(newMsisdn: String): Flow<Resource<ProfileData>>
    fun getUserProfile(msisdn: String): Flow<Resource<UserDataDomain>>
    /**
     * The result type is Any, so callers can't read a typed payload from it.
     */
    fun sendUserActivity(
        type: UserActivityType,
        deviceId: String?,
        isTuya: Boolean?,
        isCamera: Boolean?
    ): Flow<Resource<Any>>


    fun loginWithGoogle(googleEmail: String, googleId: String): Flow<Resource<LoginData>>
    fun linkWithGoogle(googleEmail: String, googleId: String): Flow<Resource<LinkWithGoogleData>>
    fun unlinkWithGoogle(): Flow<Resource<LinkWithGoogleData>>
    fun checkUserEligibility(msisdn: String): Flow<Resource<UserEligibilityData>>

    fun requestRegisterOtp(
        fullname: String,
        msisdn: String,
        googleEmail: String?,
        googleId: String?,
        otpType: OtpType?
    ): Flow<Resource<OtpDataRegister>>

    /**
     * Repeats the identifiers of requestRegisterOtp, dropping otpType and adding the otp to check.
     */
    fun verifyRegisterOtp(
        fullname: String,
        msisdn: String,
        googleEmail: String?,
        googleId: String?,
        otp: String
    ): Flow<Resource<RegisterUserData>>

    /**
     * Takes the same parameters as requestRegisterWithPassword plus otp, but returns
     * RegisterUserData instead of CommonDataDomain.
     */
    fun verifyRegisterWithPassword(
        fullname: String,
        msisdn: String,
        password: String,
        confirmPassword: String,
        otp: String
    ): Flow<Resource<RegisterUserData>>

    /**
     * forceFetch defaults to false, with the same interface-default rule as getUserHistory.
     */
    fun getAccountSharing(
        forceFetch: Boolean = false
    ): Flow<Resource<List<SharingDataModel>>>

    fun deleteSharingAccount(
        username: String
    ): Flow<Resource<CommonResponse>>

    /**
     * createAccountSharing and editAccountSharing take identical parameters. The username is also
     * the only value that deleteSharingAccount takes.
     */
    fun createAccountSharing(
        username: String,
        password: String,
        device_privilege: String,
        relationName: String,
    ): Flow<Resource<CommonResponse>>

    fun editAccountSharing(
        username: String,
        password: String,
        device_privilege: String,
        relationName: String,
    ): Flow<Resource<CommonResponse>>

    fun logoutAllDevice(
        msisdn: String
    ): Flow<Resource<CommonResponse>>

    fun getMessageDetail(messageId: String): Flow<Resource<MessageDataModel>>
    fun getUserDeviceToken(): Flow<Resource<DeviceToken>>

    /**
     * type and messageIds apply to the whole batch. updateMessages takes the same pair and adds
     * isRead.
     */
    fun deleteMessages(
        type: NotificationPageItemType,
        messageIds: List<String>
    ): Flow<Resource<CommonResponse>>

    fun updateMessages(
        type: NotificationPageItemType,
        messageIds: List<String>,
        isRead: Boolean
    ): Flow<Resource<CommonResponse>>

    /**
     * Both time bounds default to null. The result is a bare Boolean, not a Resource, so there is
     * no loading or error wrapper to handle.
     */
    fun isHasUnReadMessage(startTime: Long? = null, endTime: Long? = null): Flow<Boolean>
    fun isHasUnReadDeviceMessage(startTime: Long? = null, endTime: Long? = null): Flow<Boolean>
    fun sendFeedback(rating: Int, comment: String?): Flow<Resource<CommonResponse>>
    fun sendNPSRating(rating: Int, comment: String?): Flow<Resource<CommonResponse>>
    fun checkWowMomentUserFeedbackRating(): Flow<Boolean>
    fun checkWowMomentUserNPS(): Flow<Boolean>
    /**
     * Pairs an msisdn with an FCM token and returns the remote response type directly.
     */
    fun sendFcmToken(msisdn: String, fcm_token: String): Flow<Resource<FCMDataResponse>>
}
