/*
 * Resets the referral code field's feedback each time its text changes while it has focus, then
 * restyles the redeem button and sets the subscribe state from the new text. It reads
 * validReferralCode, which ReferralCodeStateCollector sets on a successful check and clears on
 * error.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.core.content.ContextCompat
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.tuya.R
import kotlinx.coroutines.flow.FlowCollector

class ReferralCodeTextCollector(private val postpaidFragment: PaymentMethodPostpaidFragment) :
    FlowCollector<String> {

    override suspend fun emit(s: String) {
        // Emissions while the field lacks focus are ignored, so text that arrives without focus
        // leaves the alert, icon and buttons as they are.
        if (postpaidFragment.binding.etReferralCode.hasFocus()) {
            postpaidFragment.binding.ivReferralStatus.gone()
            postpaidFragment.binding.tvAlertReferral.gone()
            postpaidFragment.binding.etReferralCode.setBackground(
                ContextCompat.getDrawable(
                    postpaidFragment.requireContext(),
                    R.drawable.outlinedbox_edit_text_black
                )
            )
            // Every focused edit puts the redeem button back to apply, since the text may no
            // longer be the code that was checked.
            postpaidFragment.binding.btnRedeemReferral.setText(postpaidFragment.getString(R.string.apply))

            if (s.isNotEmpty()) {
                postpaidFragment.binding.btnSubscribe.isEnabled = false
                // Retyping the code that last passed restores the subscribe state only when the
                // terms box is ticked: with "ABC" remembered, typing "ABC" passes true and "ABD"
                // passes false.
                if (s == postpaidFragment.validReferralCode
                    && postpaidFragment.binding.cbTnc.isChecked) {
                    postpaidFragment.toggleButtonSubscribe(true)

                } else {
                    postpaidFragment.toggleButtonSubscribe(false)
                }

                postpaidFragment.binding.btnRedeemReferral.background = ContextCompat.getDrawable(
                    postpaidFragment.requireContext(),
                    R.drawable.bg_white_stroked
                )
                postpaidFragment.binding.btnRedeemReferral.setTextColor(
                    ContextCompat.getColor(
                        postpaidFragment.requireContext(),
                        R.color.color_EA001E
                    )
                )
                postpaidFragment.binding.btnRedeemReferral.isEnabled = true
            } else {
                // An empty field needs no code, so only the terms box decides the subscribe state,
                // and the redeem button is disabled with grey styling.
                if (postpaidFragment.binding.cbTnc.isChecked) {
                    postpaidFragment.toggleButtonSubscribe(true)
                } else {
                    postpaidFragment.toggleButtonSubscribe(false)
                }

                postpaidFragment.binding.btnRedeemReferral.isEnabled = false
                postpaidFragment.binding.btnRedeemReferral.background = ContextCompat.getDrawable(
                    postpaidFragment.requireContext(),
                    R.drawable.bg_button
                )
                postpaidFragment.binding.btnRedeemReferral.setTextColor(
                    ContextCompat.getColor(
                        postpaidFragment.requireContext(),
                        R.color.color_B1B5BA
                    )
                )


            }


        }
    }
}
