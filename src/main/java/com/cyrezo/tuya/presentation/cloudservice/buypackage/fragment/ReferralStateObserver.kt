/*
 * Hands every referral state from the view model to a ReferralCodeStateCollector, suspending until
 * collection ends.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

class ReferralStateObserver(private val postpaidFragment: PaymentMethodPostpaidFragment) {

    suspend fun observe(){
        postpaidFragment.cloudViewModel.referralUiState.collect(ReferralCodeStateCollector(postpaidFragment))
    }
}
