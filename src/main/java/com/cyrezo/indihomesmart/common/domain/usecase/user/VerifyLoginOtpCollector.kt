/*
 * On a successful result, this copies the account fields of the LoginData, including the username,
 * into the shared interactor.userData and persists them with save() before passing the same
 * resource to the wrapped collector. Loading and error states are passed on unchanged and do not
 * touch the stored data. Saving first means anything downstream that reads userData sees the new
 * login.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.user

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.LoginData

import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the login data of a successful result in the user data before passing the resource on.
 */
internal class VerifyLoginOtpCollector<T>(

        private val interactor: UserInteractor,

        private val collector: FlowCollector<in Resource<LoginData>>,
) : FlowCollector<Resource<LoginData>> {

    override suspend fun emit(value: Resource<LoginData>) {
        when (value) {
            is Resource.Success -> {
                // saving the data
                interactor.userData.address = value.data?.address
                // Every field is overwritten even when data is null. Nullable fields become null,
                // and id, userPublicId and msisdn fall back to an empty string instead.
                interactor.userData.city = value.data?.city
                interactor.userData.email = value.data?.email
                interactor.userData.fullName = value.data?.fullName
                interactor.userData.gender = value.data?.gender
                interactor.userData.birthDate = value.data?.birthDate
                // The stored id is taken from id of the LoginData.
                interactor.userData.id = value.data?.id ?: ""
                interactor.userData.userPublicId = value.data?.userPublicId ?: ""
                interactor.userData.msisdn = value.data?.msisdn ?: ""
                // The username is stored here as well.
                interactor.userData.username = value.data?.username
                interactor.userData.profile = value.data?.profile
                // The literal string "null" is treated as absent: ndmain "null" becomes null, and
                // any other value is kept.
                interactor.userData.currentNdMain = value.data?.ndmain.takeUnless { it == "null" }
                interactor.userData.authToken = value.data?.userToken
                interactor.userData.googleEmail = value.data?.googleEmail
                interactor.userData.googleID = value.data?.googleId
                interactor.userData.ndmainVerificationStatus = value.data?.ndmainVerificationStatus
                interactor.userData.password = value.data?.password

                // save the data
                interactor.userData.save()

                // pass the resource on
                collector.emit(value)
            }
            else -> collector.emit(value)
        }
    }
}
