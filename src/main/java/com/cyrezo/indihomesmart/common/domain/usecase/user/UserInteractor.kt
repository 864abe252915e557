/*
 * Domain-layer implementation of UserUseCase that sits between callers and IUserRepository, and
 * mostly returns repository flows unchanged. Calls tied to the signed-in account read the msisdn,
 * id, Google fields and prompt flags from the shared UserData session object. linkWithGoogle and
 * unlinkWithGoogle write back to that object and save it on success. Login, registration, profile,
 * mail OTP and verifyNDMain results are wrapped in a new flow and passed through dedicated
 * collector classes, each given this interactor and the downstream collector. The unread-message
 * checks and the prompt checks reduce repository data to Boolean flows instead of Resource
 * results.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.user

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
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
import com.cyrezo.indihomesmart.common.domain.model.UserActivityType
import com.cyrezo.indihomesmart.common.domain.model.UserDataDomain
import com.cyrezo.indihomesmart.common.domain.model.UserEligibilityData
import com.cyrezo.indihomesmart.common.domain.repository.IUserRepository
import com.cyrezo.indihomesmart.common.utils.DateUtils
import com.cyrezo.indihomesmart.common.utils.extensions.formatDate

import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapConcat

import timber.log.Timber

/**
 * Keeps no state besides the two constructor values. userData is internal, so module code given
 * this instance, including the collectors built below, can reach the session through it.
 */
class UserInteractor(private val userRepository: IUserRepository, internal val userData: UserData) :
    UserUseCase {

    override fun requestLoginOtp(msisdn: String): Flow<Resource<OtpData>> {
        return userRepository.requestLoginOtp(msisdn)
    }

    override fun requestLoginEmailOtp(email: String): Flow<Resource<OtpData>> {
        return userRepository.requestLoginEmailOtp(email)
    }

    /**
     * Wraps the repository flow so every result goes through VerifyLoginOtpCollector, which gets
     * this interactor and the outer FlowCollector. What reaches the caller is whatever that
     * collector emits, and nothing runs until the returned flow is collected.
     */
    override fun verifyLoginOtp(msisdn: String, otp: String): Flow<Resource<LoginData>> = flow {
        userRepository.verifyLoginOtp(msisdn, otp).collect(VerifyLoginOtpCollector<Any>(this@UserInteractor, this))
    }

    override fun loginWithGoogle(googleEmail: String, googleId: String): Flow<Resource<LoginData>> {
        return flow {
            // Shares VerifyLoginOtpCollector with verifyLoginOtp, so a Google login result is
            // handled the same way as an OTP login result.
            userRepository.loginWithGoogle(googleEmail, googleId).collect(VerifyLoginOtpCollector<Any>(this@UserInteractor, this))
        }
    }

    override fun loginWithMyindiHome(code: String): Flow<Resource<LoginData>> {
        return flow {
            // The code goes to the repository unchanged, and the result is handled by the same
            // collector as the other logins.
            userRepository.loginWitMyIndiHome(code).collect(VerifyLoginOtpCollector<Any>(this@UserInteractor, this))
        }
    }

    override fun loginByUsername(username: String, password: String): Flow<Resource<LoginData>> =
        flow {
            // Username logins also end in VerifyLoginOtpCollector, unlike loginWithPassword
            // further down.
            userRepository.loginByUsername(username, password).collect(VerifyLoginOtpCollector<Any>(this@UserInteractor, this))
        }

    override fun getUserDeviceToken(): Flow<Resource<DeviceToken>> = flow {
        // UserDeviceTokenCollector is not generic, unlike the other collectors, but it gets the
        // same two arguments.
        userRepository.getUserDeviceToken().collect(UserDeviceTokenCollector(this@UserInteractor, this))
    }

    override fun requestRegisterOtp(
        fullname: String,
        msisdn: String,
        googleEmail: String?,
        googleId: String?,
        otpType: OtpType?
    ): Flow<Resource<OtpDataRegister>> {
        return userRepository.requestRegisterOtp(fullname, msisdn, googleEmail, googleId, otpType)
    }

    override fun verifyRegisterOtp(
        fullname: String,
        msisdn: String,
        googleEmail: String?,
        googleId: String?,
        otp: String
    ): Flow<Resource<RegisterUserData>> = flow {
        // The Google fields may be null and are forwarded as given. VerifyRegisterOtpCollector
        // decides what is emitted.
        userRepository.verifyRegisterOtp(fullname, msisdn, googleEmail, googleId, otp)
            .collect(VerifyRegisterOtpCollector<Any>(this@UserInteractor, this))
    }

    override fun verifyRegisterWithPassword(
        fullname: String,
        msisdn: String,
        password: String,
        confirmPassword: String,
        otp: String
    ): Flow<Resource<RegisterUserData>> = flow {
        // Both password fields go to the repository. Nothing here checks that they match.
        userRepository.verifyRegisterWithPassword(fullname, msisdn, password, confirmPassword, otp)
            .collect(VerifyRegisterWithPasswordCollector<Any>(this@UserInteractor, this))
    }

    override fun isUserLoggedIn(): Boolean {
        // Only a null authToken counts as logged out. No server call is made.
        return userData.authToken != null
    }

    override fun linkWithGoogle(
        googleEmail: String,
        googleId: String
    ): Flow<Resource<LinkWithGoogleData>> {
        return flow {
            // The msisdn comes from the session, not from the caller.
            userRepository.linkWithGoogle(userData.msisdn, googleEmail, googleId).collect {
                // The Google fields are stored and saved before the result is emitted, so a
                // downstream collector reacting to Success already sees the updated session. Any
                // other result is passed on without touching the session.
                if (it is Resource.Success) userData.apply { this.googleEmail = googleEmail; googleID = googleId }.save()
                emit(it)
            }
        }
    }

    override fun unlinkWithGoogle(): Flow<Resource<LinkWithGoogleData>> {
        return flow {
            // Built inside the flow block, so the stored values are read when the flow is
            // collected, not when unlinkWithGoogle is called.
            val unlinkGoogleDataRequest = UnlinkGoogleDataRequest(
                userData.msisdn,
                userData.googleEmail,
                userData.googleID,
            )
            userRepository.unlinkWithGoogle(unlinkGoogleDataRequest).collect {
                // The fields are cleared only on Success, so a failed request leaves the stored
                // link in place.
                if (it is Resource.Success) userData.apply { googleEmail = null; googleID = null }.save()
                emit(it)
            }
        }
    }

    override fun updateProfile(
        name: String?,
        email: String?,
        nDMain: String?
    ): Flow<Resource<ProfileData>> {
        return flow {
            // Only the msisdn comes from the session. name, email and nDMain go through as given,
            // nulls included.
            userRepository.updateProfile(name, userData.msisdn, email, nDMain)
                .collect(UpdateProfileCollector<Any>(this@UserInteractor, this))
        }

    }

    override fun updateMsisdn(newMsisdn: String): Flow<Resource<ProfileData>> = flow {
        // The old number is the session msisdn; a success stores the new one.
        userRepository.updateMsisdn(userData.msisdn, newMsisdn)
            .collect(UpdateMsisdnCollector<Any>(this@UserInteractor, this))
    }

    override fun requestOtp(msisdn: String): Flow<Resource<OtpData>> {
        return userRepository.requestOtp(msisdn)
    }

    override fun verifyOtp(msisdn: String, otp: String): Flow<Resource<OtpData>> {
        return userRepository.verifyOtp(msisdn, otp)
    }

    override fun isHasUnReadMessage(startTime: Long?, endTime: Long?): Flow<Boolean> = flow {
        // Each non-null bound is formatted with the pattern "yyyy-MM-dd", "UTC" and an id-ID
        // Locale, and a null bound stays null. The other request arguments are fixed.
        userRepository.getMessages(
            MessageListRequest(
                userData.msisdn,
                1, 100, false,
                startTime?.formatDate("yyyy-MM-dd", "UTC", Locale("id", "ID")),
                endTime?.formatDate("yyyy-MM-dd", "UTC", Locale("id", "ID"))
            )
        ).collect {
            if (it is Resource.Success) {

                // With a startTime, a message counts only if it is unread and not older than
                // startTime. A null timeMillis is treated as 0. Example: startTime 1000, an unread
                // message with null timeMillis compares 0 >= 1000, so it is skipped.
                val unReadMessagesAccountData =
                    it.data.orEmpty().filter { message ->
                        if (startTime != null) {
                            (message.timeMillis ?: 0L) >= startTime && !message.isRead
                        } else {
                            !message.isRead
                        }
                    }

                emit(unReadMessagesAccountData.isNotEmpty())
            } else {
                // Any non-Success resource becomes false, so the flow can emit several Booleans,
                // one per repository emission.
                emit(false)
            }
        }
    }

    override fun isHasUnReadDeviceMessage(startTime: Long?, endTime: Long?): Flow<Boolean> = flow {
        // Same check as isHasUnReadMessage, but against device messages and with a null msisdn in
        // the request.
        userRepository.getDeviceMessages(
            MessageListRequest(
                null,
                1, 100, false,
                startTime?.formatDate("yyyy-MM-dd", "UTC", Locale("id", "ID")),
                endTime?.formatDate("yyyy-MM-dd", "UTC", Locale("id", "ID"))
            )
        ).collect {
            if (it is Resource.Success) {

                val unReadMessagesDeviceData =
                    it.data.orEmpty().filter { message ->
                        if (startTime != null) {
                            (message.timeMillis ?: 0L) >= startTime && !message.isRead
                        } else {
                            !message.isRead
                        }
                    }
                emit(unReadMessagesDeviceData.isNotEmpty())
            } else {
                emit(false)
            }
        }
    }

    override fun updateMessages(
        type: NotificationPageItemType,
        messageIds: List<String>,
        isRead: Boolean
    ): Flow<Resource<CommonResponse>> {
        // Type, ids and read state pass straight through, with the session msisdn added.
        return userRepository.updateMessages(type, userData.msisdn, messageIds, isRead)
    }

    override fun deleteMessages(
        type: NotificationPageItemType,
        messageIds: List<String>
    ): Flow<Resource<CommonResponse>> {
        // The repository decides what happens to unknown or duplicate ids.
        return userRepository.deleteMessages(type, userData.msisdn, messageIds)
    }

    override fun getMessageDetail(messageId: String): Flow<Resource<MessageDataModel>> {
        return userRepository.getDeviceMessageDetail(MessageDetailRequest(messageId))
    }

    override fun getAccountSharing(forceFetch: Boolean): Flow<Resource<List<SharingDataModel>>> {
        return userRepository.getAccountSharing()
    }

    override fun getUserHistory(
        userID: String,
        activity: String,
        forceFetch: Boolean
    ): Flow<Resource<List<HistoryDataModel>>> {
        return userRepository.getUserHistory(userData.id, activity)
    }

    override fun createAccountSharing(
        username: String,
        password: String,
        device_privilege: String,
        relationName: String
    ): Flow<Resource<CommonResponse>> {
        // Credentials, privilege and relation name pass straight through. Nothing here validates
        // them or touches the session.
        return userRepository.createAccountSharing(
            username,
            password,
            device_privilege,
            relationName
        )
    }

    override fun editAccountSharing(
        username: String,
        password: String,
        device_privilege: String,
        relationName: String
    ): Flow<Resource<CommonResponse>> {
        return userRepository.editAccountSharing(
            username,
            password,
            device_privilege,
            relationName
        )
    }

    override fun deleteSharingAccount(username: String): Flow<Resource<CommonResponse>> {
        return userRepository.deleteSharingAccount(username)
    }

    override fun logoutAllDevice(msisdn: String): Flow<Resource<CommonResponse>> {
        return userRepository.logoutAllDevice(msisdn)
    }

    override fun sendFcmToken(msisdn: String, fcm_token: String): Flow<Resource<FCMDataResponse>> {
        return userRepository.sendFcmToken(fcm_token)
    }

    override fun getIpAddress(): Flow<Resource<IndiHomeIpResponse>> {
        return userRepository.getIpAddress()
    }

    override fun requestMailOTP(email: String): Flow<Resource<EmailOtpResponse>> {
        return userRepository.requestMailOTP(email)
    }

    override fun verifyMailOTP(email: String, otp: String): Flow<Resource<EmailOtpResponse>> = flow {
        // VerifyMailOtpCollector receives every result and decides what the caller sees.
        userRepository.verifyMailOTP(email, otp).collect(VerifyMailOtpCollector<Any>(this@UserInteractor, this))
    }

    override fun verifyNDMain(
        nDMain: String,
        msisdn: String,
        ip: String?
    ): Flow<Resource<VerifyNDMainResponse>> = flow {
        // ip may be null and is forwarded as is. VerifyNdMainCollector handles the results.
        userRepository.verifyNDMain(nDMain, msisdn, ip).collect(VerifyNdMainCollector<Any>(this@UserInteractor, this))
    }

    override fun sendFeedback(rating: Int, comment: String?): Flow<Resource<CommonResponse>> {
        return userRepository.sendFeedback(rating, comment)
    }

    override fun sendNPSRating(rating: Int, comment: String?): Flow<Resource<CommonResponse>> {
        return userRepository.sendNPSRating(rating, comment)
    }

    override fun sendUserActivity(
        type: UserActivityType,
        deviceId: String?,
        isTuya: Boolean?,
        isCamera: Boolean?
    ): Flow<Resource<Any>> {
        // A null deviceId is sent as an empty string. The two nullable flags pass unchanged.
        return userRepository.addUserActivity(type, deviceId.orEmpty(), isTuya, isCamera)
    }

    override fun checkWowMomentUserFeedbackRating(): Flow<Boolean> {
        // The flag is read once, when this method is called and outside any flow. The later stages
        // read it again when they run, so a flag set in between still gives false.
        return if (userData.isSendRatingShown) {
            return flow { emit(false) }
        } else {
            userRepository.getUserActivitiesByType(
                UserActivityType.PAIR
            ).flatMapConcat { pairSuccessData ->
                val pairSuccess = pairSuccessData.filter {
                    it.isTuya
                }

                // Stage one: with at least two PAIR activities flagged isTuya, the CONTROL
                // activities are fetched. Otherwise the PAIR list is passed on as it is.
                if (pairSuccess.size >= 2 && !userData.isSendRatingShown) {
                    Timber.d("WOW Moment => Check Pairing Success")
                    return@flatMapConcat userRepository.getUserActivitiesByType(
                        UserActivityType.CONTROL
                    )
                } else {
                    Timber.d("WOW Moment => Check Pairing Failed")
                    // Passing the list on leaves the decision to stage two. That stage yields
                    // false unless the first isTuya entry in the list is typed CONTROL.
                    return@flatMapConcat flow { emit(pairSuccessData) }
                }
            }.flatMapConcat {
                return@flatMapConcat run {
                    val controlSuccess = it.filter { activity ->
                        activity.isTuya
                    }

                    // Example: CONTROL activities on devices A, A and B, all with isTuya set, give
                    // three matches, and the first is CONTROL. A and B are two distinct devices,
                    // so true is emitted. With only A and A, false is emitted.
                    if (controlSuccess.size >= 2 && controlSuccess.first().type == UserActivityType.CONTROL && !userData.isSendRatingShown) {
                        Timber.d("WOW Moment => Check Control Success")

                        // distinct devices are counted over all fetched activities, not only the Tuya ones
                        val hasDistinctDevices = it.distinctBy { activity ->
                            activity.deviceId
                        }.size >= 2
                        return@run flow { emit(hasDistinctDevices) }
                    } else {
                        Timber.d("WOW Moment => Check Control Failed")
                        return@run flow { emit(false) }
                    }
                }
            }
        }
    }

    override fun checkWowMomentUserNPS(): Flow<Boolean> {
        // Same call-time guard as the feedback check, but using the NPS flag.
        return if (userData.isSendNPSRatingShown) {
            Timber.d("NPS isSendRatingShown already shown")
            return flow { emit(false) }
        } else {
            return userRepository.getUserActivitiesByType(
                UserActivityType.CONTROL
            ).flatMapConcat { controlActivitiesData ->
                Timber.d("NPS $controlActivitiesData")
                Timber.d("NPS 3 days is ${DateUtils.getTimestamp(-2)}")
                // The cutoff comes from DateUtils.getTimestamp(-2). Only CONTROL activities
                // created at or after it count.
                val daysRangeToCountAnswered = DateUtils.getTimestamp(-2)
                // isTuya and isCamera must both be exactly true, so null flags drop out.
                // distinctBy keeps the first activity for each formatted day.
                val npsFilteredData =
                    controlActivitiesData.filter { it.created >= daysRangeToCountAnswered && it.isTuya == true && it.isCamera == true }
                        .distinctBy { it.created.formatDate("yyyy-MM-dd") }

                Timber.d("NPS filtered and distinct $npsFilteredData")
                // One Boolean per repository emission. The NPS flag is read again here, so a flag
                // set while the chain ran still yields false.
                flow { emit(npsFilteredData.isNotEmpty() && !userData.isSendNPSRatingShown) }
            }
        }
    }

    override suspend fun clearUserActivities() {
        // Suspends until the repository call returns. There is no flow and no result.
        userRepository.clearUserActivities()
    }

    override fun loginWithPassword(msisdn: String, password: String): Flow<Resource<LoginData>> =
        flow {
            // Uses VerifyEmailOtpWithPasswordCollector, the collector shared with
            // verifyEmailOtpWithPassword, not the one used by the other login calls.
            userRepository.loginWithPassword(msisdn, password)
                .collect(VerifyEmailOtpWithPasswordCollector<Any>(this@UserInteractor, this))
        }

    override fun verifyEmailOtpWithPassword(
        msisdn: String?,
        email: String?,
        otp: String,
        otpType: String,
        password: String,
        confirmPassword: String
    ): Flow<Resource<LoginData>> =
        flow {
            // msisdn and email are both nullable. They are forwarded as given, together with the
            // OTP type string and both passwords.
            userRepository.verifyEmailOtpWithPassword(
                msisdn,
                email,
                otp,
                otpType,
                password,
                confirmPassword
            ).collect(VerifyEmailOtpWithPasswordCollector<Any>(this@UserInteractor, this))
        }

    override fun requestRegisterWithPassword(
        fullname: String,
        msisdn: String,
        password: String,
        confirmPassword: String
    ): Flow<Resource<CommonDataDomain>> {
        // Returns the repository flow directly. No collector runs and the session is not touched.
        return userRepository.requestRegisterWithPassword(
            fullname,
            msisdn,
            password,
            confirmPassword
        )
    }


    override fun checkUserEligibility(msisdn: String): Flow<Resource<UserEligibilityData>> {
        // The eligibility check uses the msisdn argument, not the session one.
        return userRepository.checkUserEligibility(msisdn)
    }

    override fun setPassword(
        msisdn: String,
        password: String,
    ): Flow<Resource<SetPasswordDataDomain>> {
        return flow {
            // Re-emits each repository resource unchanged. Unlike linkWithGoogle, it reads and
            // writes no session field.
            userRepository.setPassword(
                msisdn, password
            ).collect {
                emit(it)
            }
        }
    }

    override fun requestEmailOtpWithPassword(
        msisdn: String,
        email: String,
        otpType: String,
        password: String,
        confirmPassword: String,
    ): Flow<Resource<SetPasswordDataDomain>> {
        // All five arguments pass straight through, and the session is not read.
        return userRepository.requestEmailOtpWithPassword(
            msisdn,
            email,
            otpType,
            password,
            confirmPassword,
        )
    }

    override fun getUserProfile(msisdn: String): Flow<Resource<UserDataDomain>> {
        // The profile is looked up by the msisdn argument, so it can differ from the signed-in
        // account.
        return userRepository.getUserProfile(msisdn)
    }


}
