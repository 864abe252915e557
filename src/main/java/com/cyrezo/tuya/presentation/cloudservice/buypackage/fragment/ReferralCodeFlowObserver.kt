/*
 * Collects text from the referral code field via asFlow and hands each value to a new
 * ReferralCodeCollector.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import com.cyrezo.indihomesmart.common.utils.extensions.asFlow

class ReferralCodeFlowObserver(private val fragment: PaymentMethodFragment) {
    suspend fun observe() {
        fragment.binding.etReferralCode.asFlow().collect(ReferralCodeCollector(fragment))
    }
}
