package com.cyrezo.indihomesmart.common.domain.usecase.user

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.ProfileData

import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the profile of a successful result in the user data before passing the resource on.
 */
internal class UpdateProfileCollector<T>(

        private val interactor: UserInteractor,

        private val collector: FlowCollector<in Resource<ProfileData>>,
) : FlowCollector<Resource<ProfileData>> {

    /**
     * Saving happens before emitting, so downstream code already sees the stored profile.
     */
    override suspend fun emit(value: Resource<ProfileData>) {
        // Only a Success writes user data; other resources pass through unchanged.
        when (value) {
            is Resource.Success -> {
                 // saving the data
                interactor.userData.fullName = value.data?.fullName
                // Null data sets these fields to null instead of keeping earlier values.
                interactor.userData.email = value.data?.email
                interactor.userData.currentNdMain = value.data?.ndmain
                // save the data
                interactor.userData.save()

                // pass the resource on
                collector.emit(value)
            }
            else -> collector.emit(value)
        }
    }
}
