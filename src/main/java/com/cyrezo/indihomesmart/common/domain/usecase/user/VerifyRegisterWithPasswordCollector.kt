/*
 * On a successful result, this writes the registered user's ids, profile, contact, Google account
 * and token fields into the shared interactor.userData, persists them with save() and only then
 * passes the resource to the wrapped collector. Non-success states go straight through without
 * changing the stored data. Saving before the emit lets downstream code read the new session
 * immediately.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.user

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.RegisterUserData

import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the registered user of a successful result in the user data before passing the resource on.
 */
internal class VerifyRegisterWithPasswordCollector<T>(

        private val interactor: UserInteractor,

        private val collector: FlowCollector<in Resource<RegisterUserData>>,
) : FlowCollector<Resource<RegisterUserData>> {

    override suspend fun emit(value: Resource<RegisterUserData>) {
        when (value) {
            is Resource.Success -> {
                // saving the data
                interactor.userData.id = value.data?.id ?: ""
                // Fields are overwritten even when data is null. Nullable ones become null, and
                // id, userPublicId and msisdn become an empty string.
                interactor.userData.userPublicId = value.data?.userPublicId ?: ""
                interactor.userData.fullName = value.data?.fullName
                interactor.userData.gender = value.data?.gender
                interactor.userData.birthDate = value.data?.birthDate
                interactor.userData.msisdn = value.data?.msisdn ?: ""
                interactor.userData.email = value.data?.email
                interactor.userData.profile = value.data?.profile
                interactor.userData.googleEmail = value.data?.googleEmail
                interactor.userData.googleID = value.data?.googleId
                // The token comes from userToken. Fields not assigned in this block keep their
                // earlier values in userData.
                interactor.userData.authToken = value.data?.userToken
                // save the data
                interactor.userData.save()

                // pass the resource on
                collector.emit(value)
            }
            else -> collector.emit(value)
        }
    }
}
