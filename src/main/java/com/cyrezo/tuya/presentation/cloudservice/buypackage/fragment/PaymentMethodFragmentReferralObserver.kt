/*
 * Applies referral-code redemption results to the payment screen while its view is at least
 * STARTED. Each state from the view model's referral flow leads to one UI change: a loading
 * dialog, a success look that enables payment and records the accepted code, or an error shown
 * inline for 4xx codes and as a snackbar otherwise.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.ReferralCodeUiState

internal suspend fun PaymentMethodFragment.paymentMethodFragmentReferralObserver() {
    // repeatOnLifecycle cancels collection when the view drops below STARTED, starts it again on
    // return, and returns only once the view lifecycle is destroyed, so callers must launch this
    // in its own coroutine.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.referralUiState.collect { uiState ->
            when (uiState) {
                is ReferralCodeUiState.ShowLoading -> loadingDialog.show()

                is ReferralCodeUiState.ShowReferralData -> {
                    loadingDialog.dismiss()
                    hideKeyboard()
                    // Only this branch enables the pay button; the error branch leaves it as it
                    // was.
                    binding.btnPay.isEnabled = true
                    binding.tvAlertReferral.visible()
                    binding.tvAlertReferral.setTextColor(ContextCompat.getColor(requireContext(), R.color.alert_success))
                    binding.tvAlertReferral.text = getString(R.string.success_redeem_alert)
                    binding.ivReferralStatus.visible()
                    binding.ivReferralStatus.setImageResource(R.drawable.ic_alert_success)
                    binding.etReferralCode.background = ContextCompat.getDrawable(requireContext(), R.drawable.outlinedbox_edit_text_vaild)
                    binding.btnRedeemReferral.text = getString(R.string.remove)
                    // Captures the field text at the moment the success state arrives; the error
                    // branch resets it to null.
                    validReferralCode = binding.etReferralCode.text.toString()
                }

                is ReferralCodeUiState.CommonError -> {
                    loadingDialog.dismiss()
                    hideKeyboard()
                    binding.btnRedeemReferral.text = getString(R.string.remove)
                    validReferralCode = null
                    // 4xx error codes mark the referral code itself as rejected
                    if (uiState.errorCode.toString().startsWith("4")) {
                        // Only the first character is checked: 404 becomes "404" and takes this
                        // branch, 500 goes to the snackbar, and 4 or 4000 would also count as
                        // rejected.
                        binding.tvAlertReferral.visible()
                        binding.tvAlertReferral.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_EA001E))
                        binding.ivReferralStatus.visible()
                        binding.tvAlertReferral.text = getString(R.string.referral_not_alid_alert)
                        binding.ivReferralStatus.setImageResource(R.drawable.ic_alert_error)
                        binding.etReferralCode.background = ContextCompat.getDrawable(requireContext(), R.drawable.outlinedbox_edit_text_error)
                    } else {
                        // Only the text alert is hidden here; the status icon and field background
                        // keep whatever look they had before.
                        binding.tvAlertReferral.gone()
                        Snackbar.make(
                            binding.root,
                            uiState.errorMessage.toString(),
                            Snackbar.LENGTH_SHORT,
                        ).show()
                    }
                }

                else -> Unit
            }
        }
    }
}
