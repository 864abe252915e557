package com.cyrezo.indihomesmart.common.domain.usecase.user

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.EmailOtpResponse

import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the verified e-mail of a successful result in the user data before passing the resource on.
 */
internal class VerifyMailOtpCollector<T>(

        private val interactor: UserInteractor,

        private val collector: FlowCollector<in Resource<EmailOtpResponse>>,
) : FlowCollector<Resource<EmailOtpResponse>> {

    /**
     * Only a Success writes user data; saving comes before emitting.
     */
    override suspend fun emit(value: Resource<EmailOtpResponse>) {
        // The e-mail is read from the nested data. A null at either level clears the stored
        // e-mail.
        when (value) {
            is Resource.Success -> {
                // saving the data
                interactor.userData.email = value.data?.data?.email
                // save the data
                interactor.userData.save()

                // pass the resource on
                collector.emit(value)
            }
            else -> collector.emit(value)
        }
    }
}
