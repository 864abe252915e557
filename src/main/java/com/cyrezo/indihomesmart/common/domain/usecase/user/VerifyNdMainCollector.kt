package com.cyrezo.indihomesmart.common.domain.usecase.user

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.VerifyNDMainResponse

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Stores the ndmain verification state of every result in the user data before passing the resource on.
 */
internal class VerifyNdMainCollector<T>(

    private val interactor: UserInteractor,

    private val collector: FlowCollector<in Resource<VerifyNDMainResponse>>,
) : FlowCollector<Resource<VerifyNDMainResponse>> {

    /**
     * Runs for every resource, not only Success. A resource with null data marks ndmain unverified
     * and clears currentNdMain.
     */
    override suspend fun emit(value: Resource<VerifyNDMainResponse>) {
        // saving the data
        interactor.userData.isNdmainVerified = value.data?.code == 200
        // Verified only when the code is exactly 200.
        interactor.userData.currentNdMain = value.data?.data?.ndmain
        Timber.i(interactor.userData.isNdmainVerified.toString())
        // save the data
        interactor.userData.save()

        // pass the resource on
        collector.emit(value)
    }
}
