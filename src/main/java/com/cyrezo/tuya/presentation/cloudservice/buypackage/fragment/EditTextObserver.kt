/*
 * Feeds each string that the referral code field's flow emits into a new
 * ReferralCodeTextCollector, suspending until that flow completes.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import com.cyrezo.indihomesmart.common.utils.extensions.asFlow

class EditTextObserver(private val postpaidFragment: PaymentMethodPostpaidFragment) {

    suspend fun observe() {
        postpaidFragment.binding.etReferralCode.asFlow()
            .collect(ReferralCodeTextCollector(postpaidFragment))
    }
}
