/*
 * Turns referral code UI states into changes on the postpaid payment screen: a loading dialog
 * while a code is checked, a success look with the code remembered, or an error shown either
 * inline or as a snackbar. It writes validReferralCode on the fragment, and
 * ReferralCodeTextCollector compares typed text against that value, so the two collectors share
 * state through the fragment.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.hideKeyboard
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.ReferralCodeUiState
import kotlinx.coroutines.flow.FlowCollector

class ReferralCodeStateCollector(private val postpaidFragment: PaymentMethodPostpaidFragment) :
    FlowCollector<ReferralCodeUiState> {

    override suspend fun emit(state: ReferralCodeUiState) {
        // The loading dialog shown on ShowLoading is dismissed only by the two result states; any
        // other state leaves the screen untouched.
        when (state) {
            is ReferralCodeUiState.ShowLoading -> {
                postpaidFragment.loadingDialog.show()
            }
            is ReferralCodeUiState.ShowReferralData -> {
                postpaidFragment.loadingDialog.dismiss()
                postpaidFragment.hideKeyboard()
                postpaidFragment.binding.btnSubscribe.isEnabled = true
                postpaidFragment.binding.tvAlertReferral.visible()
                postpaidFragment.binding.tvAlertReferral.setTextColor(
                    ContextCompat.getColor(
                        postpaidFragment.requireContext(),
                        R.color.alert_success
                    )
                )
                postpaidFragment.binding.tvAlertReferral.text = postpaidFragment.getString(R.string.success_redeem_alert)
                postpaidFragment.binding.ivReferralStatus.visible()
                postpaidFragment.binding.ivReferralStatus.setImageResource(R.drawable.ic_alert_success)
                postpaidFragment.binding.etReferralCode.setBackground(
                    ContextCompat.getDrawable(
                        postpaidFragment.requireContext(),
                        R.drawable.outlinedbox_edit_text_vaild
                    )
                )
                postpaidFragment.binding.btnRedeemReferral.setText(postpaidFragment.getString(R.string.remove))
                postpaidFragment.isValidCode = true
                // The remembered code is whatever the field holds when this state arrives, so
                // editing the field and later typing the same text back lets the text collector
                // match it again.
                postpaidFragment.validReferralCode = postpaidFragment.binding.etReferralCode.text.toString()

                // A valid code alone does not enable subscribing; the terms checkbox still decides
                // what toggleButtonSubscribe receives.
                if (postpaidFragment.binding.cbTnc.isChecked) {
                    postpaidFragment.toggleButtonSubscribe(true)
                } else {
                    postpaidFragment.toggleButtonSubscribe(false)
                }
            }
            is ReferralCodeUiState.CommonError -> {
                postpaidFragment.isValidCode = false
                postpaidFragment.loadingDialog.dismiss()
                postpaidFragment.hideKeyboard()
                postpaidFragment.binding.btnRedeemReferral.setText(postpaidFragment.getString(R.string.remove))
                // Clearing the remembered code means no later text in the field can match it until
                // another ShowReferralData arrives.
                postpaidFragment.validReferralCode = null
                postpaidFragment.toggleButtonSubscribe(false)
                // The code is compared by its decimal text: 400 or 404 takes the inline red alert
                // with the error icon and error outline, while 500 takes the snackbar branch; any
                // code whose text begins with 4, such as 4 or 4001, counts as well.
                if (state.errorCode.toString().startsWith("4")) {

                    postpaidFragment.binding.tvAlertReferral.visible()
                    postpaidFragment.binding.tvAlertReferral.setTextColor(
                        ContextCompat.getColor(
                            postpaidFragment.requireContext(),
                            R.color.color_EA001E
                        )
                    )
                    postpaidFragment.binding.ivReferralStatus.visible()
                    postpaidFragment.binding.tvAlertReferral.text =
                        postpaidFragment.getString(R.string.referral_not_alid_alert)

                    postpaidFragment.binding.ivReferralStatus.setImageResource(R.drawable.ic_alert_error)
                    postpaidFragment.binding.etReferralCode.setBackground(
                        ContextCompat.getDrawable(
                            postpaidFragment.requireContext(),
                            R.drawable.outlinedbox_edit_text_error
                        )
                    )

                } else {
                    // Other errors hide any earlier inline alert and briefly show the state's
                    // message instead, leaving the field's outline and status icon as they were.
                    postpaidFragment.binding.tvAlertReferral.gone()
                    Snackbar.make(
                        postpaidFragment.binding.root,
                        state.errorMessage.toString(),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            else -> Unit
        }
    }

}
