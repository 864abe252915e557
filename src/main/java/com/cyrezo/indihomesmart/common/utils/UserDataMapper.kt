/*
 * Converts network response objects from the OTP, login, registration, profile, password and
 * device-token calls into domain models. Each function only copies fields and holds no state.
 * Where a domain field needs a value, the mapper puts an empty string or zero in place of null;
 * elsewhere nulls pass through. Several constructors take positional arguments, so their order
 * must follow the target class's parameter order.
 */
package com.cyrezo.indihomesmart.common.utils

import com.cyrezo.indihomesmart.common.data.source.remote.response.EmailOtpResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.LinkWithGoogleDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.LoginDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.OtpDataRegisterResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.OtpDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProfileDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.RegisterUserDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.SetPasswordResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.TokensDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.VerifyOtpDataResponse
import com.cyrezo.indihomesmart.common.domain.model.DeviceToken
import com.cyrezo.indihomesmart.common.domain.model.EzvizToken
import com.cyrezo.indihomesmart.common.domain.model.IcodeToken
import com.cyrezo.indihomesmart.common.domain.model.LinkWithGoogleData
import com.cyrezo.indihomesmart.common.domain.model.LoginData
import com.cyrezo.indihomesmart.common.domain.model.OtpData
import com.cyrezo.indihomesmart.common.domain.model.OtpDataRegister
import com.cyrezo.indihomesmart.common.domain.model.ProfileData
import com.cyrezo.indihomesmart.common.domain.model.RegisterUserData
import com.cyrezo.indihomesmart.common.domain.model.SetPasswordDataDomain
import com.cyrezo.indihomesmart.common.domain.model.TuyaToken

object UserDataMapper {
    fun mapRequestOtpResponseToDomain(input: OtpDataResponse?): OtpData {
        // A null response still yields an OtpData, with an empty msisdn and a null signature and
        // email.
        return OtpData(input?.msisdn ?: "", input?.otpSignature, email = input?.email)
    }

    fun mapVerifyOtpResponseToDomain(input: VerifyOtpDataResponse): OtpData {
        // Only msisdn and otp are set, and the other OtpData fields keep the constructor's
        // defaults.
        return OtpData(input.msisdn, otp = input.otp)
    }

    fun mapRequestEmailOtpResponseToDomain(input: EmailOtpResponse): OtpData {
        // The msisdn is left empty. The OTP from the nested data goes into the second positional
        // slot, the one mapRequestOtpResponseToDomain fills with the signature.
        return OtpData("", input.data.otp, email = input.data.email)
    }

    fun mapReqOtpRegisterResponseToDomain(input: OtpDataRegisterResponse): OtpDataRegister {
        return OtpDataRegister(
            input.fullname, input.msisdn, input.googleEmail, input.googleId, input.otpSignature
        )
    }

    fun mapLoginDataResponseToDomain(input: LoginDataResponse?): LoginData {
        // Twenty positional arguments map straight across, so any added or reordered LoginData
        // parameter must be matched here. A null response gives an object with every field null.
        return LoginData(
            input?.userId,
            input?.fullName,
            input?.gender,
            input?.birthDate,
            input?.msisdn,
            input?.email,
            input?.profile,
            input?.city,
            input?.address,
            input?.indihomeToken,
            input?.ndmain,
            input?.googleEmail,
            input?.googleId,
            input?.id,
            input?.userToken,
            input?.username,
            input?.userPublicId,
            input?.relationName,
            input?.ndmainVerificationStatus,
            input?.password
        )
    }

    fun mapRegisterUserDataResponseToDomain(input: RegisterUserDataResponse): RegisterUserData {
        // Twelve positional fields map across, and unlike the login mapper this one needs a
        // non-null response.
        return RegisterUserData(
            input.id,
            input.fullname,
            input.gender,
            input.birthDate,
            input.msisdn,
            input.email,
            input.profile,
            input.indihomeToken,
            input.googleEmail,
            input.googleId,
            input.userToken,
            input.userPublicId
        )
    }

    fun mapUserDeviceTokenToDomain(input: TokensDataResponse): DeviceToken {
        // The ezviz and icode blocks are read without a null check, while a missing tuya block
        // turns every tuya field into an empty string. Inside each block, null strings become
        // empty and null numbers become 0.
        return DeviceToken(
            EzvizToken(
                accessToken = input.ezvizToken.accessToken ?: "",
                areaDomain = input.ezvizToken.areaDomain ?: "",
                account_id = input.ezvizToken.account_id ?: ""
            ),
            IcodeToken(
                accountId = input.icodeToken.accountId ?: 0,
                accountPass = input.icodeToken.accountPass ?: 0,
                cloudType = input.icodeToken.cloudType ?: 0,
                result = input.icodeToken.result ?: "",
                serialNo = input.icodeToken.serialNo ?: "",
                tuRules = input.icodeToken.tuRules ?: 0
            ),
            TuyaToken(
                id = input.tuyaToken?.id ?: "",
                username = input.tuyaToken?.username ?: "",
                password = input.tuyaToken?.password ?: "",
                uid = input.tuyaToken?.uid ?: "",
                uid_private = input.tuyaToken?.uid_private ?: "",
            )
        )
    }

    fun mapLinkWithGoogleDataResponseToDomain(input: LinkWithGoogleDataResponse): LinkWithGoogleData {
        // Named arguments are used here, so the field order does not matter.
        return LinkWithGoogleData(
            googleEmail = input.googleEmail,
            googleId = input.googleId,
            email = input.email
        )
    }

    fun mapProfileDataResponseToDomain(input: ProfileDataResponse): ProfileData {
        return ProfileData(
            fullName = input.fullName,
            newMsisdn = input.newMsisdn,
            email = input.email,
            ndmain = input.ndmain
        )
    }

    fun mapSetPasswordResponseToDomain(input: SetPasswordResponse): SetPasswordDataDomain {
        // A response whose data is null gives a result with a null userId and password.
        return SetPasswordDataDomain(userId = input.data?.userId, password = input.data?.password)
    }
}
