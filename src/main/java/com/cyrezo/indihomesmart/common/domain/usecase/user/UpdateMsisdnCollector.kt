package com.cyrezo.indihomesmart.common.domain.usecase.user

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.ProfileData

import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the new msisdn of a successful result in the user data before passing the resource on.
 */
internal class UpdateMsisdnCollector<T>(

        private val interactor: UserInteractor,

        private val collector: FlowCollector<in Resource<ProfileData>>,
) : FlowCollector<Resource<ProfileData>> {

    /**
     * Only a Success writes and saves the user data; every other resource reaches the downstream
     * collector unchanged.
     */
    override suspend fun emit(value: Resource<ProfileData>) {
        // A Success with null data or no newMsisdn still overwrites the stored msisdn, with an
        // empty string.
        when (value) {
            is Resource.Success -> {
                // saving the data
                interactor.userData.msisdn = value.data?.newMsisdn ?: ""
                // save the data
                interactor.userData.save()

                // pass the resource on
                collector.emit(value)
            }
            else -> collector.emit(value)
        }
    }
}
