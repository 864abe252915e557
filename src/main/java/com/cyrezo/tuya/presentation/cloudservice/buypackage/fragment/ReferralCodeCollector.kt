/*
 * Reacts to each text value of the referral code field, but only while that field has focus: it
 * hides the referral status icon and alert, restores the black outline and the apply label, then
 * sets the redeem and pay buttons from whether the text is empty.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.core.content.ContextCompat
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.tuya.R
import kotlinx.coroutines.flow.FlowCollector

class ReferralCodeCollector(private val fragment: PaymentMethodFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Values arriving while the field lacks focus are ignored, so any earlier referral status
        // and button states stay unchanged.
        if (fragment.binding.etReferralCode.hasFocus()) {
            fragment.binding.ivReferralStatus.gone()
            fragment.binding.tvAlertReferral.gone()
            fragment.binding.etReferralCode.background =
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.outlinedbox_edit_text_black)
            fragment.binding.btnRedeemReferral.text = "${fragment.getString(R.string.apply)}"
            if (value.isNotEmpty()) {
                // While any code is typed, paying is blocked and the redeem button is enabled with
                // the stroked background and red text.
                fragment.binding.btnPay.isEnabled = false
                fragment.binding.btnRedeemReferral.background =
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_white_stroked)
                fragment.binding.btnRedeemReferral.setTextColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.color_EA001E)
                )
                fragment.binding.btnRedeemReferral.isEnabled = true
            } else {
                // With empty text, pay is re-enabled only when dataPaymentMethod is non-null;
                // otherwise btnPay keeps whatever state it already had.
                if (fragment.dataPaymentMethod != null) {
                    fragment.binding.btnPay.isEnabled = true
                }
                fragment.binding.btnRedeemReferral.isEnabled = false
                fragment.binding.btnRedeemReferral.background =
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_button)
                fragment.binding.btnRedeemReferral.setTextColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.color_B1B5BA)
                )
            }
        }
    }
}
