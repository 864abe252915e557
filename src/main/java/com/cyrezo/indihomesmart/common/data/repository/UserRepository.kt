/*
 * Implements IUserRepository for account, login, OTP, messaging, sharing and feedback operations,
 * mostly by turning one remote call into a Flow of Resource. Nearly every method builds an
 * anonymous DirectCall: createCall invokes a single UserRemoteDataSource endpoint, callResult maps
 * the response into a domain model (or passes it through), and asFlow hands the pair to the caller
 * as a flow. The user-activity methods are the exception: they read, write and clear rows through
 * LocalDataSource and build their flows directly. The only shared state is the three constructor
 * fields, and smsHash is injected into the SMS-based OTP, registration and password requests so
 * callers never pass it themselves.
 */
package com.cyrezo.indihomesmart.common.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.network.DirectCall
import com.cyrezo.indihomesmart.common.data.source.local.LocalDataSource
import com.cyrezo.indihomesmart.common.data.source.local.model.UserActivity
import com.cyrezo.indihomesmart.common.data.source.remote.UserRemoteDataSource
import com.cyrezo.indihomesmart.common.data.source.remote.request.OtpType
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
import com.cyrezo.indihomesmart.common.domain.repository.IUserRepository
import com.cyrezo.indihomesmart.common.domain.usecase.mapper.HistoryDataMapper
import com.cyrezo.indihomesmart.common.domain.usecase.mapper.MessageDataMapper
import com.cyrezo.indihomesmart.common.domain.usecase.mapper.SharingDataMapper
import com.cyrezo.indihomesmart.common.domain.usecase.mapper.UserActivityDataMapper
import com.cyrezo.indihomesmart.common.utils.DataMapper
import com.cyrezo.indihomesmart.common.utils.UserDataMapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Holds no mutable state, so every method can be called in any order and any number of times; each
 * call builds a fresh DirectCall or flow, and repeated calls each reach the remote or local source
 * on their own. smsHash is fixed at construction and reused unchanged by every SMS-related request
 * below.
 */
class UserRepository(
    private val userRemoteDataSource: UserRemoteDataSource,
    private val localDataSource: LocalDataSource,
    private val smsHash: String
) : IUserRepository {

    /**
     * Phone-number login, step one: the msisdn goes out together with smsHash, and the response is
     * mapped by the same mapper that requestLoginEmailOtp and requestOtp use, so all three yield
     * the same OtpData shape.
     */
    override fun requestLoginOtp(msisdn: String): Flow<Resource<OtpData>> {
        return object : DirectCall<OtpDataResponse, OtpData>() {
            override suspend fun createCall() =
                userRemoteDataSource.requestLoginOtp(msisdn, smsHash)

            override suspend fun callResult(response: OtpDataResponse): OtpData {
                return UserDataMapper.mapRequestOtpResponseToDomain(response)
            }

        }.asFlow()
    }

    /**
     * E-mail counterpart of requestLoginOtp; it calls requestEmailOtp on the remote source and
     * sends no smsHash, but shares the OtpData mapping.
     */
    override fun requestLoginEmailOtp(email: String): Flow<Resource<OtpData>> {
        return object : DirectCall<OtpDataResponse, OtpData>() {
            override suspend fun createCall() =
                userRemoteDataSource.requestEmailOtp(email)

            override suspend fun callResult(response: OtpDataResponse): OtpData {
                return UserDataMapper.mapRequestOtpResponseToDomain(response)
            }

        }.asFlow()
    }

    /**
     * Second login step for both identifier kinds; the single msisdn parameter carries either a
     * phone number or an e-mail address, and only the chosen branch decides which endpoint is hit.
     * Both branches yield a LoginDataResponse, so one callResult serves both.
     */
    override fun verifyLoginOtp(
        msisdn: String,
        otp: String
    ): Flow<Resource<LoginData>> {
        return object : DirectCall<LoginDataResponse, LoginData>() {
            // An identifier containing '@' is treated as an e-mail address
            override suspend fun createCall() =
                if (msisdn.contains("@")) {
                    // The e-mail branch omits smsHash; only the phone branch below passes it,
                    // between msisdn and otp.
                    userRemoteDataSource.verifyLoginEmailOtp(msisdn, otp)
                } else {
                    userRemoteDataSource.verifyLoginOtp(msisdn, smsHash, otp)
                }

            override suspend fun callResult(response: LoginDataResponse): LoginData {
                return UserDataMapper.mapLoginDataResponseToDomain(response)
            }

        }.asFlow()
    }

    /**
     * Google sign-in needs no OTP or smsHash: the Google e-mail and id go straight to the remote
     * source, and the result is mapped like every other LoginDataResponse-based login.
     */
    override fun loginWithGoogle(
        googleEmail: String,
        googleId: String
    ): Flow<Resource<LoginData>> {
        return object : DirectCall<LoginDataResponse, LoginData>() {
            override suspend fun createCall() =
                userRemoteDataSource.loginWithGoogle(googleEmail, googleId)

            override suspend fun callResult(response: LoginDataResponse): LoginData {
                return UserDataMapper.mapLoginDataResponseToDomain(response)
            }

        }.asFlow()
    }

    /**
     * Forwards code unchanged to the remote source; the mapping matches the other login methods,
     * so callers get the same LoginData for every login route.
     */
    override fun loginWitMyIndiHome(code: String): Flow<Resource<LoginData>> {
        return object : DirectCall<LoginDataResponse, LoginData>() {
            override suspend fun createCall() = userRemoteDataSource.loginWithMyIndiHome(code)

            override suspend fun callResult(response: LoginDataResponse): LoginData {
                return UserDataMapper.mapLoginDataResponseToDomain(response)
            }

        }.asFlow()
    }

    /**
     * Username/password login. Unlike loginWithPassword further down, the remote call here yields
     * a LoginDataResponse directly, so no .data unwrap is needed before mapping.
     */
    override fun loginByUsername(
        username: String,
        password: String
    ): Flow<Resource<LoginData>> {
        return object : DirectCall<LoginDataResponse, LoginData>() {
            override suspend fun createCall() =
                userRemoteDataSource.loginByUsername(username, password)

            override suspend fun callResult(response: LoginDataResponse): LoginData {
                return UserDataMapper.mapLoginDataResponseToDomain(response)
            }

        }.asFlow()
    }

    /**
     * Takes no arguments; which user's tokens come back is decided entirely by the remote call,
     * and the response is mapped into a DeviceToken.
     */
    override fun getUserDeviceToken(): Flow<Resource<DeviceToken>> {
        return object : DirectCall<TokensDataResponse, DeviceToken>() {
            override suspend fun createCall() = userRemoteDataSource.getUserDeviceToken()

            override suspend fun callResult(response: TokensDataResponse): DeviceToken {
                return UserDataMapper.mapUserDeviceTokenToDomain(response)
            }

        }.asFlow()
    }

    /**
     * First registration step. The optional Google fields let the same request serve plain and
     * Google-backed sign-ups; null values are forwarded as null inside RegisterUserRequest.
     */
    override fun requestRegisterOtp(
        fullname: String,
        msisdn: String,
        googleEmail: String?,
        googleId: String?,
        otpType: OtpType?
    ): Flow<Resource<OtpDataRegister>> {
        return object : DirectCall<OtpDataRegisterResponse, OtpDataRegister>() {
            /**
             * fullname is passed positionally as the request's first constructor argument; every
             * other field is named. otpType becomes its enum constant name in lower case, so a
             * constant named ABC is sent as "abc", and a null otpType stays null through the safe
             * calls.
             */
            override suspend fun createCall() = userRemoteDataSource.requestRegisterOtp(
                RegisterUserRequest(
                    fullname,
                    msisdn = msisdn,
                    googleEmail = googleEmail,
                    googleId = googleId,
                    otpType = otpType?.name?.lowercase(),
                    otpSignature = smsHash,
                )
            )

            /**
             * The register-OTP response has its own mapper, separate from the login OtpData
             * mapping.
             */
            override suspend fun callResult(
                response: OtpDataRegisterResponse
            ): OtpDataRegister = UserDataMapper.mapReqOtpRegisterResponseToDomain(response)

        }.asFlow()
    }

    /**
     * Second registration step; the same fullname, msisdn and optional Google values given to
     * requestRegisterOtp are expected again, because the request is rebuilt from scratch rather
     * than kept between calls.
     */
    override fun verifyRegisterOtp(
        fullname: String,
        msisdn: String,
        googleEmail: String?,
        googleId: String?,
        otp: String
    ): Flow<Resource<RegisterUserData>> {
        return object : DirectCall<RegisterUserDataResponse, RegisterUserData>() {
            /**
             * The user-entered OTP travels in the request's otp field. No otpType is set here,
             * unlike the request step.
             */
            override suspend fun createCall() =
                userRemoteDataSource.verifyRegisterOtp(
                    RegisterUserRequest(
                        fullname,
                        msisdn = msisdn,
                        googleEmail = googleEmail,
                        googleId = googleId,
                        otp = otp,
                        otpSignature = smsHash
                    )
                )

            /**
             * The registration result is mapped into RegisterUserData; verifyRegisterWithPassword
             * reuses this mapping.
             */
            override suspend fun callResult(response: RegisterUserDataResponse): RegisterUserData {
                return UserDataMapper.mapRegisterUserDataResponseToDomain(response)
            }
        }.asFlow()

    }

    /**
     * Password-based variant of registration verification: the remote method takes the fields as
     * named arguments instead of a RegisterUserRequest, and smsHash is supplied from the
     * constructor.
     */
    override fun verifyRegisterWithPassword(
        fullname: String,
        msisdn: String,
        password: String,
        confirmPassword: String,
        otp: String
    ): Flow<Resource<RegisterUserData>> {
        return object : DirectCall<RegisterUserDataResponse, RegisterUserData>() {
            /**
             * confirmPassword is forwarded as given; nothing here compares it with password.
             */
            override suspend fun createCall() =
                userRemoteDataSource.verifyRegisterWithPassword(
                    fullName = fullname,
                    msisdn = msisdn,
                    smsHash = smsHash,
                    password = password,
                    confirmPassword = confirmPassword,
                    otp = otp
                )

            override suspend fun callResult(response: RegisterUserDataResponse): RegisterUserData {
                return UserDataMapper.mapRegisterUserDataResponseToDomain(response)
            }
        }.asFlow()
    }

    /**
     * Attaches a Google identity to the account identified by msisdn; link and unlink share one
     * response type and one mapper.
     */
    override fun linkWithGoogle(
        msisdn: String,
        googleEmail: String,
        googleId: String
    ): Flow<Resource<LinkWithGoogleData>> {
        return object : DirectCall<LinkWithGoogleDataResponse, LinkWithGoogleData>() {
            override suspend fun createCall() =
                userRemoteDataSource.linkWithGoogle(msisdn, googleEmail, googleId)

            override suspend fun callResult(response: LinkWithGoogleDataResponse): LinkWithGoogleData {
                return UserDataMapper.mapLinkWithGoogleDataResponseToDomain(response)
            }

        }.asFlow()
    }

    /**
     * Unlike linkWithGoogle, the caller builds the UnlinkGoogleDataRequest itself, and it is
     * passed through untouched.
     */
    override fun unlinkWithGoogle(
        request: UnlinkGoogleDataRequest
    ): Flow<Resource<LinkWithGoogleData>> {
        return object : DirectCall<LinkWithGoogleDataResponse, LinkWithGoogleData>() {
            override suspend fun createCall() = userRemoteDataSource.unlinkWithGoogle(request)

            override suspend fun callResult(response: LinkWithGoogleDataResponse): LinkWithGoogleData {
                return UserDataMapper.mapLinkWithGoogleDataResponseToDomain(response)
            }

        }.asFlow()
    }

    /**
     * Every profile field is nullable and forwarded as-is, so a caller can send only the fields it
     * wants to change; how nulls are treated is left to the remote source.
     */
    override fun updateProfile(
        name: String?,
        msisdn: String?,
        email: String?,
        nDMain: String?
    ): Flow<Resource<ProfileData>> {
        return object : DirectCall<ProfileDataResponse, ProfileData>() {
            override suspend fun createCall() =
                userRemoteDataSource.updateProfile(name, msisdn, email, nDMain)

            override suspend fun callResult(response: ProfileDataResponse): ProfileData {
                return UserDataMapper.mapProfileDataResponseToDomain(response)
            }

        }.asFlow()
    }

    /**
     * Changes the phone number from msisdn to newMsisdn and returns the updated profile through
     * the same mapper as updateProfile.
     */
    override fun updateMsisdn(
        msisdn: String,
        newMsisdn: String
    ): Flow<Resource<ProfileData>> {
        return object : DirectCall<ProfileDataResponse, ProfileData>() {
            override suspend fun createCall() =
                userRemoteDataSource.updateMsisdn(msisdn, newMsisdn)

            override suspend fun callResult(response: ProfileDataResponse): ProfileData {
                return UserDataMapper.mapProfileDataResponseToDomain(response)
            }

        }.asFlow()
    }

    /**
     * Generic OTP request for a phone number, with smsHash attached just as in requestLoginOtp.
     */
    override fun requestOtp(msisdn: String): Flow<Resource<OtpData>> {
        return object : DirectCall<OtpDataResponse, OtpData>() {
            override suspend fun createCall() = userRemoteDataSource.requestOtp(msisdn, smsHash)
            override suspend fun callResult(response: OtpDataResponse): OtpData {
                return UserDataMapper.mapRequestOtpResponseToDomain(response)
            }

        }.asFlow()
    }

    /**
     * Generic OTP verification; no smsHash is sent at this step, and the verification response has
     * its own mapper into the shared OtpData model.
     */
    override fun verifyOtp(msisdn: String, otp: String): Flow<Resource<OtpData>> {
        return object : DirectCall<VerifyOtpDataResponse, OtpData>() {
            override suspend fun createCall() = userRemoteDataSource.verifyOtp(msisdn, otp)

            override suspend fun callResult(response: VerifyOtpDataResponse): OtpData {
                return UserDataMapper.mapVerifyOtpResponseToDomain(response)
            }

        }.asFlow()
    }

    /**
     * The whole list is mapped in one call by MessageDataMapper; an empty response list is simply
     * handed to the mapper.
     */
    override fun getMessages(
        request: MessageListRequest
    ): Flow<Resource<List<MessageDataModel>>> {
        return object : DirectCall<List<MessageItemResponse>, List<MessageDataModel>>() {
            override suspend fun createCall() = userRemoteDataSource.getMessages(request)
            override suspend fun callResult(
                response: List<MessageItemResponse>
            ): List<MessageDataModel> = MessageDataMapper.mapToDataModel(response)

        }.asFlow()
    }

    /**
     * The result type is the response type itself, so no domain model is involved.
     */
    override fun sendFcmToken(fcm_token: String): Flow<Resource<FCMDataResponse>> {
        return object : DirectCall<FCMDataResponse, FCMDataResponse>() {
            override suspend fun createCall() = userRemoteDataSource.sendFcmToken(fcm_token)

            /**
             * Builds a new FCMDataResponse that carries over only ndmain and fcm_token from the
             * server response.
             */
            override suspend fun callResult(response: FCMDataResponse): FCMDataResponse {
                return FCMDataResponse(
                    ndmain = response.ndmain,
                    fcm_token = response.fcm_token
                )
            }

        }.asFlow()
    }

    /**
     * Device messages come back as a different item type from getMessages but end up as the same
     * MessageDataModel list, through a separate mapper function.
     */
    override fun getDeviceMessages(
        request: MessageListRequest
    ): Flow<Resource<List<MessageDataModel>>> {
        return object : DirectCall<List<DeviceMessageItemResponse>, List<MessageDataModel>>() {
            override suspend fun createCall() = userRemoteDataSource.getDeviceMessages(request)

            override suspend fun callResult(
                response: List<DeviceMessageItemResponse>
            ): List<MessageDataModel> = MessageDataMapper.mapDeviceMessagesToDataModel(response)

        }.asFlow()
    }

    /**
     * Lists the accounts this user shares with; the parameterless call relies on the remote source
     * to know the current user.
     */
    override fun getAccountSharing(): Flow<Resource<List<SharingDataModel>>> {
        return object : DirectCall<List<DataItem>, List<SharingDataModel>>() {
            override suspend fun createCall() = userRemoteDataSource.getAccountSharing()

            override suspend fun callResult(
                response: List<DataItem>
            ): List<SharingDataModel> = SharingDataMapper.mapToDataModel(response)

        }.asFlow()
    }

    /**
     * userId and activity are forwarded as plain strings, and the resulting DataHistoryItem list
     * is mapped as a whole.
     */
    override fun getUserHistory(
        userId: String,
        activity: String
    ): Flow<Resource<List<HistoryDataModel>>> {
        return object : DirectCall<List<DataHistoryItem>, List<HistoryDataModel>>() {

            override suspend fun createCall() = userRemoteDataSource.getUserHistory(userId, activity)

            override suspend fun callResult(
                response: List<DataHistoryItem>
            ): List<HistoryDataModel> = HistoryDataMapper.mapToDataModel(response)

        }.asFlow()
    }

    /**
     * Creates a shared account whose credentials, privilege and relation are all sent in one
     * remote call.
     */
    override fun createAccountSharing(
        username: String,
        password: String,
        device_privilege: String,
        relationName: String
    ): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>() {
            override suspend fun createCall() =
                userRemoteDataSource.createAccountSharing(username, password, device_privilege, relationName)

            /**
             * Rebuilds a CommonResponse from only its code, message and success values; the other
             * CommonResponse methods below use the same copy.
             */
            override suspend fun callResult(
                response: CommonResponse
            ): CommonResponse = CommonResponse(response.code, response.message, response.success)

        }.asFlow()
    }

    /**
     * The shared account is addressed only by its username.
     */
    override fun deleteSharingAccount(username: String): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>() {
            override suspend fun createCall() = userRemoteDataSource.deleteSharingAccount(username)

            override suspend fun callResult(
                response: CommonResponse
            ): CommonResponse = CommonResponse(response.code, response.message, response.success)

        }.asFlow()
    }

    /**
     * Sends msisdn so the remote side ends sessions on all devices; the outcome arrives as a
     * CommonResponse copy.
     */
    override fun logoutAllDevice(msisdn: String): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>() {
            override suspend fun createCall() = userRemoteDataSource.logoutAllDevice(msisdn)

            override suspend fun callResult(
                response: CommonResponse
            ): CommonResponse = CommonResponse(response.code, response.message, response.success)

        }.asFlow()
    }

    /**
     * Takes the same four arguments as createAccountSharing and calls the remote edit endpoint
     * instead.
     */
    override fun editAccountSharing(
        username: String,
        password: String,
        device_privilege: String,
        relationName: String
    ): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>() {
            override suspend fun createCall() =
                userRemoteDataSource.editAccountSharing(username, password, device_privilege, relationName)

            override suspend fun callResult(
                response: CommonResponse
            ): CommonResponse = CommonResponse(response.code, response.message, response.success)

        }.asFlow()
    }

    /**
     * The detail endpoint answers with a list even for a single message, so the list is mapped and
     * then narrowed to one item.
     */
    override fun getDeviceMessageDetail(
        request: MessageDetailRequest
    ): Flow<Resource<MessageDataModel>> {
        return object : DirectCall<List<DeviceMessageItemResponse>, MessageDataModel>() {
            override suspend fun createCall() =
                userRemoteDataSource.getDeviceMessageDetail(request)

            /**
             * Index 0 of the mapped list is returned; if the list is empty, the indexing throws
             * IndexOutOfBoundsException inside callResult.
             */
            override suspend fun callResult(
                response: List<DeviceMessageItemResponse>
            ): MessageDataModel = MessageDataMapper.mapDeviceMessagesToDataModel(response)[0]

        }.asFlow()
    }

    /**
     * Marks the given message ids read or unread for one notification page type and msisdn in a
     * single request.
     */
    override fun updateMessages(
        type: NotificationPageItemType,
        msisdn: String,
        messageIds: List<String>,
        isRead: Boolean,
    ): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>() {
            // The read flag is sent as 1 / 0
            override suspend fun createCall() =
                userRemoteDataSource.updateMessages(
                    type,
                    msisdn,
                    messageIds,
                    if (isRead) 1 else 0
                )


            override suspend fun callResult(
                response: CommonResponse
            ): CommonResponse = CommonResponse(response.code, response.message, response.success)

        }.asFlow()

    }

    /**
     * Deletes the listed message ids for the given type and msisdn; the response is copied the
     * same way as in updateMessages.
     */
    override fun deleteMessages(
        type: NotificationPageItemType,
        msisdn: String,
        messageIds: List<String>
    ): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>() {
            override suspend fun createCall() =
                userRemoteDataSource.deleteMessages(type, msisdn, messageIds)

            override suspend fun callResult(
                response: CommonResponse
            ): CommonResponse = CommonResponse(response.code, response.message, response.success)

        }.asFlow()

    }

    /**
     * ip is optional and forwarded as-is; note that the remote method is named verifyNDMainNumber,
     * while this repository method is verifyNDMain.
     */
    override fun verifyNDMain(
        nDMain: String,
        msisdn: String,
        ip: String?,
    ): Flow<Resource<VerifyNDMainResponse>> {
        return object : DirectCall<VerifyNDMainResponse, VerifyNDMainResponse>() {
            override suspend fun createCall() =
                userRemoteDataSource.verifyNDMainNumber(nDMain, msisdn, ip)

            /**
             * This method and the next four return the raw response as their result, with no
             * domain mapping.
             */
            override suspend fun callResult(response: VerifyNDMainResponse) = response

        }.asFlow()
    }

    /**
     * Fetches the caller's IP address from the remote source; the result can then be fed into
     * verifyNDMain's ip argument.
     */
    override fun getIpAddress(): Flow<Resource<IndiHomeIpResponse>> {
        return object : DirectCall<IndiHomeIpResponse, IndiHomeIpResponse>() {
            override suspend fun createCall() =
                userRemoteDataSource.getIpAddress()

            override suspend fun callResult(response: IndiHomeIpResponse) = response

        }.asFlow()
    }

    /**
     * Sends an OTP to the e-mail address through requestMailOTP, a separate endpoint from
     * requestLoginEmailOtp's requestEmailOtp.
     */
    override fun requestMailOTP(email: String): Flow<Resource<EmailOtpResponse>> {
        return object : DirectCall<EmailOtpResponse, EmailOtpResponse>() {
            override suspend fun createCall() =
                userRemoteDataSource.requestMailOTP(email)

            override suspend fun callResult(response: EmailOtpResponse) = response

        }.asFlow()
    }

    /**
     * Verifies the e-mail OTP; like the request step, it returns the raw EmailOtpResponse.
     */
    override fun verifyMailOTP(email: String, otp: String): Flow<Resource<EmailOtpResponse>> {
        return object : DirectCall<EmailOtpResponse, EmailOtpResponse>() {
            override suspend fun createCall() =
                userRemoteDataSource.verifyMailOTP(email, otp)

            override suspend fun callResult(response: EmailOtpResponse) = response

        }.asFlow()
    }

    /**
     * rating is sent without any range check here, and comment may be null.
     */
    override fun sendFeedback(rating: Int, comment: String?): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>() {
            override suspend fun createCall() =
                userRemoteDataSource.sendFeedback(rating, comment)

            override suspend fun callResult(response: CommonResponse) = response

        }.asFlow()
    }

    /**
     * Same shape as sendFeedback, but posted to the NPS rating endpoint.
     */
    override fun sendNPSRating(rating: Int, comment: String?): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>() {
            override suspend fun createCall() =
                userRemoteDataSource.sendNPSRating(rating, comment)

            override suspend fun callResult(response: CommonResponse) = response

        }.asFlow()
    }

    /**
     * Reads from local storage instead of the network, and the result is not wrapped in Resource,
     * so no loading or error state is produced here.
     */
    override fun getUserActivitiesByType(
        userActivityType: UserActivityType
    ): Flow<List<UserActivityData>> {
        // The type's toString() value is the key used to query stored activities; map re-runs the
        // mapper on every list the local flow emits, so each change in storage reaches collectors
        // as a new mapped list.
        return localDataSource.getUserActivities(userActivityType.toString()).map {
            UserActivityDataMapper.mapToDataModel(it)
        }
    }

    /**
     * Records a device interaction locally. deviceId must identify the device; the nullable flags
     * only describe it.
     */
    override fun addUserActivity(
        userActivityType: UserActivityType,
        deviceId: String,
        isTuya: Boolean?,
        isCamera: Boolean?,
    ): Flow<Resource<Any>> {
        // The flow builder is cold, so the insert runs each time the flow is collected, and only
        // once collection has started; an exception thrown by insertUserActivity reaches the
        // collector, because nothing catches it here.
        return flow {
            when (userActivityType) {
                // Missing flags default to false. For example, PAIR with device "d1", isTuya null
                // and isCamera true stores PairDeviceSuccess("d1", false, true).
                UserActivityType.PAIR -> {
                    localDataSource.insertUserActivity(
                        UserActivity.PairDeviceSuccess(
                            deviceId, isTuya ?: false, isCamera ?: false
                        )
                    )
                    // The success payload is the fixed text "Insert Success", not the stored row.
                    emit(Resource.Success("Insert Success"))

                }

                UserActivityType.CONTROL -> {
                    localDataSource.insertUserActivity(
                        UserActivity.OpenControl(
                            deviceId, isTuya ?: false, isCamera ?: false
                        )
                    )
                    emit(Resource.Success("Insert Success"))

                }

                // NONE writes nothing and emits an error with code 400, so callers see a failure
                // without any storage access.
                UserActivityType.NONE -> {
                    emit(Resource.Error(400, "Insert Failed"))
                }
            }
        }
    }

    /**
     * Suspends until the local source has removed the stored activities; no flow or Resource is
     * returned.
     */
    override suspend fun clearUserActivities() {
        localDataSource.clearUserActivities()
    }

    /**
     * Here the remote source returns a LoginResponse wrapper, so callResult maps its data field
     * rather than the response itself.
     */
    override fun loginWithPassword(
        msisdn: String, password: String
    ): Flow<Resource<LoginData>> {
        return object : DirectCall<LoginResponse, LoginData>() {
            override suspend fun createCall() =
                userRemoteDataSource.loginWithPassword(msisdn, password)

            /**
             * response.data is handed to the mapper as-is; any null handling is up to the mapper.
             */
            override suspend fun callResult(response: LoginResponse): LoginData {
                return UserDataMapper.mapLoginDataResponseToDomain(response.data)
            }
        }.asFlow()
    }

    /**
     * Both identifiers are nullable, which lets one endpoint verify by phone or by e-mail. otpType
     * is a plain string here, not the OtpType enum used in requestRegisterOtp, and it is forwarded
     * unchanged.
     */
    override fun verifyEmailOtpWithPassword(
        msisdn: String?,
        email: String?,
        otp: String,
        otpType: String,
        password: String,
        confirmPassword: String
    ): Flow<Resource<LoginData>> {
        return object : DirectCall<LoginResponse, LoginData>() {
            override suspend fun createCall() =
                userRemoteDataSource.verifyEmailOtpWithPassword(
                    msisdn = msisdn,
                    email = email,
                    otp = otp,
                    otpType = otpType,
                    password = password,
                    confirmPassword = confirmPassword
                )

            override suspend fun callResult(response: LoginResponse): LoginData {
                return UserDataMapper.mapLoginDataResponseToDomain(response.data)
            }
        }.asFlow()
    }

    /**
     * Starts a password-based registration; the CommonResponse is mapped through DataMapper into
     * CommonDataDomain instead of being copied like the sharing and message calls.
     */
    override fun requestRegisterWithPassword(
        fullname: String, msisdn: String, password: String, confirmPassword: String
    ): Flow<Resource<CommonDataDomain>> {
        return object : DirectCall<CommonResponse, CommonDataDomain>() {
            override suspend fun createCall() =
                userRemoteDataSource.requestRegisterWithPassword(
                    fullname = fullname,
                    msisdn = msisdn,
                    password = password,
                    confirmPassword = confirmPassword,
                    smsHash = smsHash
                )

            override suspend fun callResult(response: CommonResponse): CommonDataDomain {
                return DataMapper.mapCommonResponseToDomain(response)
            }
        }.asFlow()

    }

    /**
     * Asks the remote source whether msisdn is eligible and maps the answer with DataMapper.
     */
    override fun checkUserEligibility(
        msisdn: String
    ): Flow<Resource<UserEligibilityData>> {
        return object : DirectCall<UserEligibilityResponse, UserEligibilityData>() {
            override suspend fun createCall() =
                userRemoteDataSource.checkUserEligibility(msisdn)

            override suspend fun callResult(response: UserEligibilityResponse): UserEligibilityData {
                return DataMapper.mapUserEligibilityResponseToDomain(response)
            }
        }.asFlow()

    }

    /**
     * Sets a password for msisdn; smsHash is added from the constructor, which suggests an SMS OTP
     * may follow.
     */
    override fun setPassword(
        msisdn: String, password: String
    ): Flow<Resource<SetPasswordDataDomain>> {
        return object : DirectCall<SetPasswordResponse, SetPasswordDataDomain>() {
            override suspend fun createCall() =
                userRemoteDataSource.setPassword(
                    msisdn = msisdn, password = password, smsHash = smsHash
                )

            override suspend fun callResult(response: SetPasswordResponse): SetPasswordDataDomain {
                return UserDataMapper.mapSetPasswordResponseToDomain(response)
            }
        }.asFlow()

    }

    /**
     * E-mail variant of the password flow: no smsHash is sent, otpType is a plain string, and the
     * response shares setPassword's mapper.
     */
    override fun requestEmailOtpWithPassword(
        msisdn: String, email: String, otpType: String, password: String, confirmPassword: String
    ): Flow<Resource<SetPasswordDataDomain>> {
        return object : DirectCall<SetPasswordResponse, SetPasswordDataDomain>() {
            override suspend fun createCall() =
                userRemoteDataSource.requestEmailOtpWithPassword(
                    msisdn = msisdn,
                    email = email,
                    otpType = otpType,
                    password = password,
                    confirmPassword = confirmPassword
                )

            override suspend fun callResult(response: SetPasswordResponse): SetPasswordDataDomain {
                return UserDataMapper.mapSetPasswordResponseToDomain(response)
            }
        }.asFlow()

    }

    /**
     * Looks up a profile by msisdn and maps only the first entry of the response's data list.
     */
    override fun getUserProfile(
        msisdn: String
    ): Flow<Resource<UserDataDomain>> {
        return object : DirectCall<ProfileUserResponse, UserDataDomain>() {
            override suspend fun createCall() =
                userRemoteDataSource.getUserProfile(msisdn)

            override suspend fun callResult(
                response: ProfileUserResponse
            ): UserDataDomain {
                // If data is null, the safe call passes null to the mapper; if data is a non-null
                // empty list, get(0) throws IndexOutOfBoundsException instead.
                return DataMapper.mapProfileUserResponseToDomain(
                    input = response.data?.get(0)
                )
            }
        }.asFlow()
    }
}
