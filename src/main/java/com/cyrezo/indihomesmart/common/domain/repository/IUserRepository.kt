/*
 * Declares the account operations: OTP and password registration and login, profile and number
 * updates, device tokens, sharing accounts, messages, feedback and Google linking. Most calls
 * return a Flow of Resource; getUserActivitiesByType returns a bare Flow of list and
 * clearUserActivities is a suspend call with no result. Several flows are split into a request
 * call and a verify call that repeats the same fields plus an otp, such as requestRegisterOtp with
 * verifyRegisterOtp and requestLoginOtp with verifyLoginOtp.
 */
package com.cyrezo.indihomesmart.common.domain.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.request.OtpType
import com.cyrezo.indihomesmart.common.data.source.remote.request.UnlinkGoogleDataRequest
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
import com.cyrezo.indihomesmart.common.domain.model.MessageDetailRequest
import com.cyrezo.indihomesmart.common.domain.model.MessageListRequest
import com.cyrezo.indihomesmart.common.domain.model.NotificationPageItemType
import com.cyrezo.indihomesmart.common.domain.model.OtpData
import com.cyrezo.indihomesmart.common.domain.model.OtpDataRegister
import com.cyrezo.indihomesmart.common.domain.model.ProfileData
import com.cyrezo.indihomesmart.common.domain.model.RegisterUserData
import com.cyrezo.indihomesmart.common.domain.model.SetPasswordDataDomain
import com.cyrezo.indihomesmart.common.domain.model.SharingDataModel
import com.cyrezo.indihomesmart.common.domain.model.UserActivityData
import com.cyrezo.indihomesmart.common.domain.model.UserActivityType
import com.cyrezo.indihomesmart.common.domain.model.UserDataDomain
import com.cyrezo.indihomesmart.common.domain.model.UserEligibilityData
import kotlinx.coroutines.flow.Flow

interface IUserRepository {
    fun requestOtp(msisdn: String): Flow<Resource<OtpData>>
    fun verifyOtp(msisdn: String, otp: String): Flow<Resource<OtpData>>
    /**
     * googleEmail, googleId and otpType are nullable, so the call can be made without Google
     * details or an OtpType.
     */
    fun requestRegisterOtp(
        fullname: String,
        msisdn: String,
        googleEmail: String?,
        googleId: String?,
        otpType: OtpType?
    ): Flow<Resource<OtpDataRegister>>

    /**
     * Repeats the request fields plus otp but takes no otpType, so the type chosen at request time
     * is not sent again here.
     */
    fun verifyRegisterOtp(
        fullname: String,
        msisdn: String,
        googleEmail: String?,
        googleId: String?,
        otp: String,
    ): Flow<Resource<RegisterUserData>>

    fun loginWithPassword(
        msisdn: String,
        password: String,
    ): Flow<Resource<LoginData>>

    fun loginWithGoogle(
        googleEmail: String,
        googleId: String,
    ): Flow<Resource<LoginData>>

    fun requestRegisterWithPassword(
        fullname: String,
        msisdn: String,
        password: String,
        confirmPassword: String,
    ): Flow<Resource<CommonDataDomain>>

    /**
     * Pairs with requestRegisterWithPassword: the same four fields are sent again with the otp
     * added.
     */
    fun verifyRegisterWithPassword(
        fullname: String,
        msisdn: String,
        password: String,
        confirmPassword: String,
        otp: String,
    ): Flow<Resource<RegisterUserData>>

    fun requestLoginOtp(msisdn: String): Flow<Resource<OtpData>>
    /**
     * Unlike verifyOtp, which yields OtpData, this verify step yields LoginData.
     */
    fun verifyLoginOtp(msisdn: String, otp: String): Flow<Resource<LoginData>>
    fun sendFeedback(rating: Int, comment: String?): Flow<Resource<CommonResponse>>
    fun sendNPSRating(rating: Int, comment: String?): Flow<Resource<CommonResponse>>
    /**
     * The two Boolean flags default to null, so callers may pass only the activity type and
     * deviceId; the Resource holds Any, so callers get no typed result.
     */
    fun addUserActivity(
        userActivityType: UserActivityType,
        deviceId: String,
        isTuya: Boolean? = null,
        isCamera: Boolean? = null
    ): Flow<Resource<Any>>
    /**
     * Returns a plain Flow of list without a Resource wrapper, unlike the neighbouring calls.
     */
    fun getUserActivitiesByType(userActivityType: UserActivityType): Flow<List<UserActivityData>>

    suspend fun clearUserActivities()
    fun getUserDeviceToken(): Flow<Resource<DeviceToken>>
    fun logoutAllDevice(msisdn: String): Flow<Resource<CommonResponse>>
    fun getUserHistory(
        userId: String,
        activity: String
    ): Flow<Resource<List<HistoryDataModel>>>

    fun getAccountSharing(): Flow<Resource<List<SharingDataModel>>>
    /**
     * Takes exactly the same four parameters as createAccountSharing; the account is identified by
     * username, which deleteSharingAccount also takes alone.
     */
    fun editAccountSharing(
        username: String,
        password: String,
        device_privilege: String,
        relationName: String
    ): Flow<Resource<CommonResponse>>

    fun deleteSharingAccount(username: String): Flow<Resource<CommonResponse>>
    fun createAccountSharing(
        username: String,
        password: String,
        device_privilege: String,
        relationName: String
    ): Flow<Resource<CommonResponse>>

    fun getMessages(request: MessageListRequest): Flow<Resource<List<MessageDataModel>>>
    fun getDeviceMessages(request: MessageListRequest): Flow<Resource<List<MessageDataModel>>>

    fun getDeviceMessageDetail(request: MessageDetailRequest): Flow<Resource<MessageDataModel>>

    /**
     * One isRead flag covers the whole messageIds list, so marking some messages read and others
     * unread needs separate calls.
     */
    fun updateMessages(
        type: NotificationPageItemType,
        msisdn: String,
        messageIds: List<String>,
        isRead: Boolean
    ): Flow<Resource<CommonResponse>>

    fun deleteMessages(
        type: NotificationPageItemType,
        msisdn: String,
        messageIds: List<String>,
    ): Flow<Resource<CommonResponse>>
    fun loginByUsername(
        username: String,
        password: String
    ): Flow<Resource<LoginData>>

    /**
     * ip is nullable, so the check can be requested without an address.
     */
    fun verifyNDMain(nDMain: String, msisdn: String, ip: String?): Flow<Resource<VerifyNDMainResponse>>
    fun getUserProfile(msisdn: String): Flow<Resource<UserDataDomain>>
    /**
     * Every field is nullable, so a caller may send only the fields it changes; what null means is
     * up to the implementation.
     */
    fun updateProfile(name:String?, msisdn:String?, email:String?, nDMain:String?): Flow<Resource<ProfileData>>
    fun updateMsisdn(msisdn:String, newMsisdn:String): Flow<Resource<ProfileData>>
    fun getIpAddress(): Flow<Resource<IndiHomeIpResponse>>
    fun requestMailOTP(email: String): Flow<Resource<EmailOtpResponse>>
    fun verifyMailOTP(email: String, otp: String): Flow<Resource<EmailOtpResponse>>
    fun requestLoginEmailOtp(email: String): Flow<Resource<OtpData>>
    /**
     * msisdn and email default to null and come before required parameters, so callers must pass
     * otp and the rest by name when either is left out.
     */
    fun verifyEmailOtpWithPassword(
        msisdn: String? = null,
        email: String? = null,
        otp: String,
        otpType: String,
        password:String,
        confirmPassword:String
    ): Flow<Resource<LoginData>>
    /**
     * Unlike verifyEmailOtpWithPassword, every parameter here is required and the result is
     * SetPasswordDataDomain rather than LoginData.
     */
    fun requestEmailOtpWithPassword(
        msisdn: String,
        email: String,
        otpType: String,
        password:String,
        confirmPassword:String
    ): Flow<Resource<SetPasswordDataDomain>>
    fun loginWitMyIndiHome(code: String): Flow<Resource<LoginData>>
    fun checkUserEligibility(msisdn: String): Flow<Resource<UserEligibilityData>>

    fun sendFcmToken(fcm_token: String): Flow<Resource<FCMDataResponse>>
    /**
     * Linking takes msisdn plus both Google fields, while unlinkWithGoogle takes a single request
     * object; both yield LinkWithGoogleData.
     */
    fun linkWithGoogle(msisdn : String, googleEmail: String, googleId: String): Flow<Resource<LinkWithGoogleData>>
    fun unlinkWithGoogle(request: UnlinkGoogleDataRequest): Flow<Resource<LinkWithGoogleData>>

    fun setPassword(
        msisdn : String,
        password: String,
    ): Flow<Resource<SetPasswordDataDomain>>
}
