/*
 * Wraps the login, OTP, registration, profile, message, account-sharing and feedback calls of
 * ApiServices, plus one call on IpIndiHomeServices, as suspend functions that return a result
 * instead of throwing. Each method makes one service call inside try and returns
 * ApiResponse.Success. Depending on the method, that success holds the whole response, its data
 * field, data.items or the first element of data. Any Throwable raised in the body, including one
 * from an unwrapping step, is split by getShimErrorResponse into a code and a message for
 * ApiResponse.Error. The class holds only read-only references, so its methods may be called in
 * any order. Besides the two services, the only shared input is environment, which the password
 * and eligibility methods read for authCredential.
 */
package com.cyrezo.indihomesmart.common.data.source.remote

import android.os.Build
import com.google.gson.Gson
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiResponse
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiServices
import com.cyrezo.indihomesmart.common.data.source.remote.network.IpIndiHomeServices
import com.cyrezo.indihomesmart.common.data.source.remote.request.RegisterUserRequest
import com.cyrezo.indihomesmart.common.data.source.remote.request.UnlinkGoogleDataRequest
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataHistoryItem
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataItem
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceMessageItemResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.EmailOtpResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.FCMDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.IndiHomeIpResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.LinkWithGoogleDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.LoginDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.LoginResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.MessageItemResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.OtpDataRegisterResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.OtpDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProfileDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProfileUserResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.RegisterUserDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.SetPasswordResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.TokensDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.UserEligibilityResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.VerifyNDMainResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.VerifyOtpDataResponse
import com.cyrezo.indihomesmart.common.domain.model.MessageDetailRequest
import com.cyrezo.indihomesmart.common.domain.model.MessageListRequest
import com.cyrezo.indihomesmart.common.domain.model.NotificationPageItemType
import com.cyrezo.indihomesmart.common.utils.getShimErrorResponse

/**
 * environment is public while both services are private, so code holding this data source can read
 * it. Inside the class, environment is used only for its authCredential value.
 */
class UserRemoteDataSource constructor(
    val environment: DataEnvironment,
    private val apiServices: ApiServices,
    private val ipServices: IpIndiHomeServices
) {

    /**
     * Sends the phone number, smsHash as the hash field and a device label. The label is the
     * manufacturer and model joined by one space, so MANUFACTURER "Acme" and MODEL "X1" give "Acme
     * X1". The label is rebuilt on each call and not cached. On success, only the response's data
     * field is handed back.
     */
    suspend fun requestLoginOtp(msisdn: String, smsHash: String): ApiResponse<OtpDataResponse> {
        return try {
            val deviceName = Build.MANUFACTURER + " " + Build.MODEL
            val result = apiServices.requestLoginOtp(device_user = deviceName, msisdn = msisdn, hash = smsHash)
            ApiResponse.Success(result.data)
        } catch (e : Throwable){
            // The value returned by getShimErrorResponse is destructured into an error code and a
            // message. Every method in this class ends its catch block with this same conversion
            // into ApiResponse.Error.
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    /**
     * Same pattern as requestLoginOtp, but keyed by email address and with no hash field.
     */
    suspend fun requestEmailOtp(email: String): ApiResponse<OtpDataResponse> {
        return try {
            val deviceName = Build.MANUFACTURER + " " + Build.MODEL
            val result = apiServices.requestEmailOtp(device_user = deviceName, email = email)
            ApiResponse.Success(result.data)
        } catch (e : Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    /**
     * Sends the entered code along with the same msisdn, hash and device label fields that
     * requestLoginOtp sends.
     */
    suspend fun verifyLoginOtp(msisdn: String, smsHash: String, otp: String): ApiResponse<LoginDataResponse> {
        return try {
            val deviceName = Build.MANUFACTURER + " " + Build.MODEL
            val result = apiServices.verifyLoginOtp(device_user = deviceName, msisdn = msisdn, hash = smsHash, otp = otp)
            ApiResponse.Success(result.data)
        } catch (e : Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun verifyLoginEmailOtp(email: String, otp: String): ApiResponse<LoginDataResponse> {
        return try {
            val deviceName = Build.MANUFACTURER + " " + Build.MODEL
            // Arguments are positional here, so their order must match the parameter order of
            // ApiServices.verifyLoginEmailOtp. The third slot is always sent as null.
            val result = apiServices.verifyLoginEmailOtp(deviceName, email, null, otp)
            ApiResponse.Success(result.data)
        } catch (e : Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun loginWithGoogle(googleEmail: String, googleId: String): ApiResponse<LoginDataResponse> {
        return try {
            val deviceName = Build.MANUFACTURER + " " + Build.MODEL
            val result = apiServices.loginWithGoogle(device_user = deviceName, googleEmail = googleEmail, googleId = googleId)
            ApiResponse.Success(result.data)
        } catch (e : Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    /**
     * Unlike the other login methods, this one sends no device label, only the code passed in as
     * loginCode.
     */
    suspend fun loginWithMyIndiHome(loginCode: String): ApiResponse<LoginDataResponse> {
        return try {
            val result = apiServices.loginWithMyIndiHome(code = loginCode)
            ApiResponse.Success(result.data)
        } catch (e : Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    /**
     * Credentials are forwarded as given, with the device label; no checks on empty strings happen
     * here.
     */
    suspend fun loginByUsername(username: String, password: String): ApiResponse<LoginDataResponse> {
        return try {
            val deviceName = Build.MANUFACTURER + " " + Build.MODEL
            val result = apiServices.loginByUsername(device_user = deviceName, username = username, password = password)
            ApiResponse.Success(result.data)
        } catch (e : Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    /**
     * Takes no arguments and returns only the data field of the response.
     */
    suspend fun getUserDeviceToken(): ApiResponse<TokensDataResponse> {
        return try {
            val result = apiServices.getUserDeviceToken()
            ApiResponse.Success(result.data)
        }catch (e: Throwable) {
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    /**
     * The fcm_token parameter is forwarded under the name fcmToken, together with the device label
     * built the same way as in the login methods.
     */
    suspend fun sendFcmToken(fcm_token: String): ApiResponse<FCMDataResponse> {
        return try {
            val deviceName = Build.MANUFACTURER + " " + Build.MODEL
            val result = apiServices.sendFcmToken(device_user = deviceName, fcmToken = fcm_token)
            ApiResponse.Success(result.data)
        }catch (e: Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    /**
     * The request object is passed to the service unchanged; verifyRegisterOtp accepts the same
     * RegisterUserRequest type but returns different data.
     */
    suspend fun requestRegisterOtp(request: RegisterUserRequest): ApiResponse<OtpDataRegisterResponse> {
        return try {
            val result = apiServices.requestRegisterOtp(request)
            ApiResponse.Success(result.data)
        } catch (e : Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun verifyRegisterOtp(request: RegisterUserRequest): ApiResponse<RegisterUserDataResponse> {
        return try {
            val result = apiServices.verifyRegisterOtp(request)
            ApiResponse.Success(result.data)
        } catch (e : Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    /**
     * smsHash is sent under the service name otpSignature. otp defaults to null so that callers
     * may leave it out, and a null value is passed through as is.
     */
    suspend fun verifyRegisterWithPassword(
        fullName: String,
        msisdn: String,
        smsHash: String,
        password: String,
        confirmPassword: String,
        otp: String? = null,
    ): ApiResponse<RegisterUserDataResponse> {
        return try {
            val result = apiServices.verifyRegisterWithPassword(
                fullname = fullName,
                msisdn = msisdn,
                otpSignature = smsHash,
                password = password,
                confirmPassword = confirmPassword,
                otp = otp
            )
            ApiResponse.Success(result.data)
        } catch (e : Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun linkWithGoogle(
        msisdn: String,
        googleEmail: String,
        googleId: String
    ): ApiResponse<LinkWithGoogleDataResponse> {
        return try {
            // Arguments are positional, so msisdn, googleEmail and googleId must stay in the
            // service's parameter order.
            val result = apiServices.linkWithGoogle(msisdn, googleEmail, googleId)
            // Only the first element of data is returned. If that list is empty, the index throws
            // inside try, and the call yields ApiResponse.Error instead of Success.
            ApiResponse.Success(result.data[0])
        } catch (e: Throwable) {
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun unlinkWithGoogle(
        request: UnlinkGoogleDataRequest
    ): ApiResponse<LinkWithGoogleDataResponse> {
        return try {
            val result = apiServices.unlinkWithGoogle(request)
            // Same first-element rule as linkWithGoogle: an empty data list ends in
            // ApiResponse.Error.
            ApiResponse.Success(result.data[0])
        } catch (e: Throwable) {
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun updateProfile(
        name: String?,
        msisdn: String?,
        email: String?,
        nDMain: String?
    ): ApiResponse<ProfileDataResponse> {
        return try {
            // All four fields may be null and are forwarded unchanged; nDMain goes out as ndmain.
            val result = apiServices.updateProfile(name = name, msisdn = msisdn, email = email, ndmain = nDMain)
            ApiResponse.Success(result.data)
        } catch (e : Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun updateMsisdn(
        msisdn: String,
        newMsisdn: String
    ): ApiResponse<ProfileDataResponse> {
        return try {
            // Positional call: the current number comes first and the replacement second.
            val result = apiServices.updateMsisdn(msisdn, newMsisdn)
            ApiResponse.Success(result.data)
        } catch (e: Throwable) {
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun requestOtp(msisdn: String , smsHash: String): ApiResponse<OtpDataResponse> {
        return try {
            // Unlike requestLoginOtp, this sends no device label, just the number and hash in that
            // order.
            val result = apiServices.requestOtp(msisdn, smsHash)
            ApiResponse.Success(result.data)
        } catch (e : Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun verifyOtp(msisdn: String, otp: String): ApiResponse<VerifyOtpDataResponse> {
        return try {
            // Returns the data field as VerifyOtpDataResponse rather than login data.
            val result = apiServices.verifyOtp(msisdn, otp)
            ApiResponse.Success(result.data)
        } catch (e : Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun getMessages(request: MessageListRequest): ApiResponse<List<MessageItemResponse>> {
        return try {
            // The request object is turned into query parameters by its own toQueryParameter. Only
            // data.items, the list of messages, is returned.
            val result = apiServices.getMessage(request.toQueryParameter())
            ApiResponse.Success(result.data.items)
        } catch (e: Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun updateMessages(type:NotificationPageItemType, msisdn: String, messageIds: List<String>, isRead: Int) : ApiResponse<CommonResponse>{
        return try {
            // Gson writes the list as JSON array text, so the ids a and b become ["a","b"]
            // including brackets and quotes. A new Gson instance is created on each call.
            val strMessageIds = Gson().toJson(messageIds)
            // MESSAGE sends the full JSON text together with msisdn. Every other type strips the
            // first and last characters and removes all double quotes, so ["a","b"] becomes a,b.
            // An empty list gives [] and then an empty string.
            val result = when (type) {
                NotificationPageItemType.MESSAGE -> apiServices.updateMessage(msisdn, strMessageIds, isRead)
                else -> apiServices.updateDeviceMessage(messageIds = strMessageIds.substring(1, strMessageIds.length-1).replace("\"", ""), isRead = isRead)
            }
            // The whole CommonResponse is returned, not a data field, for both branches.
            ApiResponse.Success(result)
        } catch (e: Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun deleteMessages(type: NotificationPageItemType, msisdn: String, messageIds: List<String>) : ApiResponse<CommonResponse>{
        return try {
            // Unlike updateMessages, both branches here send the bracketed JSON text unchanged.
            // The non-MESSAGE branch sends it as alarmId and does not send msisdn.
            val strMessageIds = Gson().toJson(messageIds)
            val result = when (type) {
                NotificationPageItemType.MESSAGE -> apiServices.deleteMessage(msisdn, messageIds = strMessageIds)
                else -> apiServices.deleteDeviceMessage(alarmId = strMessageIds)
            }
            ApiResponse.Success(result)
        } catch (e: Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun getAccountSharing() : ApiResponse<List<DataItem>>{
        return try {
            // Returns the data list of shared accounts; the service is called with no arguments.
            val result = apiServices.getAccountSharing()
            ApiResponse.Success(result.data)
        }catch (e: Throwable) {
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun getUserHistory(userId:String, activity:String): ApiResponse<List<DataHistoryItem>> {
        return try {
            // userId and activity are forwarded positionally, and the data list is returned.
            val result = apiServices.getUserHistory(userId, activity)
            ApiResponse.Success(result.data)
        }catch (e: Throwable) {
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun createAccountSharing(username: String, password: String, device_privilege: String, relationName: String) : ApiResponse<CommonResponse>{
        return try {
            // Named arguments map each parameter to the service field of the same name.
            // editAccountSharing sends the identical four fields to a different call.
            val result = apiServices.createSharingAccount(
                username = username,
                password = password,
                device_privilege = device_privilege,
                relationName = relationName
            )
            ApiResponse.Success(result)
        }catch (e: Throwable) {
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun editAccountSharing(username: String, password: String, device_privilege: String, relationName: String) : ApiResponse<CommonResponse>{
        return try {
            // Same four fields as createAccountSharing; the whole CommonResponse is returned.
            val result = apiServices.editSharingAccount(
                username = username,
                password = password,
                device_privilege = device_privilege,
                relationName = relationName
            )
            ApiResponse.Success(result)
        }catch (e: Throwable) {
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun deleteSharingAccount(username: String) : ApiResponse<CommonResponse>{
        return try {
            // Only the username identifies the shared account to remove.
            val result = apiServices.deleteSharingAccount(username = username)
            ApiResponse.Success(result)
        }catch (e: Throwable) {
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun logoutAllDevice(msisdn: String) : ApiResponse<CommonResponse>{
        return try {
            // Only msisdn is sent; the whole CommonResponse is returned.
            val result = apiServices.logoutAllDevice(msisdn)
            ApiResponse.Success(result)
        }catch (e: Throwable) {
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun getDeviceMessages(request: MessageListRequest) : ApiResponse<List<DeviceMessageItemResponse>>{
        return try {
            // Uses the same getDeviceMessage call as getDeviceMessageDetail. The two differ only
            // in which request type builds the query parameters.
            val result = apiServices.getDeviceMessage(request.toQueryParameter())
            ApiResponse.Success(result.data.items)
        } catch (e: Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun getDeviceMessageDetail(request: MessageDetailRequest) : ApiResponse<List<DeviceMessageItemResponse>>{
        return try {
            // A detail lookup still returns data.items as a list, which may hold zero, one or more
            // entries.
            val result = apiServices.getDeviceMessage(request.toQueryParameter())
            ApiResponse.Success(result.data.items)
        } catch (e: Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun verifyNDMainNumber(nDMain: String, msisdn: String, ip: String?): ApiResponse<VerifyNDMainResponse> {
        return try {
            // ip may be null and is passed through as is; the whole VerifyNDMainResponse is
            // returned, not a data field.
            val result = apiServices.verifyIndiHomeNumber(nDMain, msisdn, ip)
            ApiResponse.Success(result)
        } catch (e: Throwable){
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun getIpAddress(): ApiResponse<IndiHomeIpResponse> {
        return try {
            // This is the only method that uses ipServices rather than apiServices.
            val result = ipServices.getIpAddress()
            ApiResponse.Success(result)
        } catch (e: Throwable) {
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun requestMailOTP(email: String): ApiResponse<EmailOtpResponse> {
        return try {
            // Unlike requestEmailOtp, this sends only the email, adds no device label, and returns
            // the whole EmailOtpResponse.
            val result = apiServices.requestMailOTP(email)
            ApiResponse.Success(result)
        } catch (e: Throwable) {
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun verifyMailOTP(email: String, otp: String): ApiResponse<EmailOtpResponse> {
        return try {
            // The email and code are sent positionally; the whole EmailOtpResponse is returned.
            val result = apiServices.verifyMailOTP(email, otp)
            ApiResponse.Success(result)
        } catch (e: Throwable) {
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun sendFeedback(rating: Int, comment: String?): ApiResponse<CommonResponse> {
        return try {
            // sendFeedback and sendNPSRating call the same endpoint with the rating in different
            // positions. sendFeedback(4, "ok") sends (4, "ok", null), while sendNPSRating(9, null)
            // sends (null, null, 9).
            val result = apiServices.sendFeedback(rating, comment, null)
            ApiResponse.Success(result)
        } catch (e: Throwable) {
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun sendNPSRating(rating: Int, comment: String?): ApiResponse<CommonResponse> {
        return try {
            // The rating moves to the third slot and the first slot is sent as null, so the two
            // kinds of rating never appear together.
            val result = apiServices.sendFeedback(null, comment, rating)
            ApiResponse.Success(result)
        } catch (e: Throwable) {
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun setPassword(msisdn: String, smsHash: String, password: String): ApiResponse<SetPasswordResponse> {
        return try {
            // authCredential is read from environment on every call and sent as the first
            // argument. Because the read happens inside try, any exception it throws also becomes
            // ApiResponse.Error.
            val authCredential = environment.authCredential
            val result = apiServices.setPassword(authCredential, msisdn, smsHash, password)
            ApiResponse.Success(result)
        } catch (e: Throwable) {
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun requestEmailOtpWithPassword(msisdn: String, email: String, otpType: String, password: String, confirmPassword: String): ApiResponse<SetPasswordResponse> {
        return try {
            // Sends authCredential, then msisdn, email, otpType, password and confirmPassword in
            // that positional order. Both passwords are forwarded without any comparison here.
            val authCredential = environment.authCredential
            val result = apiServices.requestEmailOtpWithPassword(authCredential, msisdn, email, otpType, password, confirmPassword)
            ApiResponse.Success(result)
        } catch (e: Throwable) {
            val(code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun getUserProfile(msisdn: String): ApiResponse<ProfileUserResponse> {
        return try {
            // Returns the whole ProfileUserResponse for the given number.
            val result = apiServices.getUserProfile(msisdn)
            ApiResponse.Success(result)
        } catch (e: Throwable) {
            val(code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun loginWithPassword(msisdn: String, password: String): ApiResponse<LoginResponse> {
        return try {
            // Unlike loginByUsername, this sends no device label and returns the whole
            // LoginResponse rather than its data.
            val result = apiServices.loginWithPassword(msisdn, password)
            ApiResponse.Success(result)
        } catch (e: Throwable) {
            val(code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun requestRegisterWithPassword(fullname: String, msisdn: String, smsHash: String, password: String, confirmPassword: String): ApiResponse<CommonResponse> {
        return try {
            // Five positional string arguments are forwarded; the whole CommonResponse is
            // returned.
            val result = apiServices.requestRegisterWithPassword(fullname, msisdn, smsHash, password, confirmPassword)
            ApiResponse.Success(result)
        } catch (e: Throwable) {
            val(code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun checkUserEligibility(msisdn: String): ApiResponse<UserEligibilityResponse> {
        return try {
            // Needs environment.authCredential in addition to the number, just as setPassword
            // does.
            val authCredential = environment.authCredential
            val result = apiServices.checkUserEligibility(authCredential, msisdn)
            ApiResponse.Success(result)
        } catch (e: Throwable) {
            val(code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }

    suspend fun verifyEmailOtpWithPassword(
        msisdn: String?,
        email: String?,
        otp: String,
        otpType: String,
        password: String,
        confirmPassword: String
    ): ApiResponse<LoginResponse> {
        return try {
            // msisdn and email may each be null. They are forwarded after authCredential, followed
            // by otp, otpType and the two passwords, and the whole LoginResponse is returned.
            val authCredential = environment.authCredential
            val result = apiServices.verifyEmailOtpWithPassword(authCredential, msisdn, email, otp, otpType, password, confirmPassword)
            ApiResponse.Success(result)
        } catch (e: Throwable) {
            val (code, message) = getShimErrorResponse(e)
            ApiResponse.Error(code, message)
        }
    }
}
