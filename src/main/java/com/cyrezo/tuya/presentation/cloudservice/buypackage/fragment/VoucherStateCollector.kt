/*
 * Turns voucher redemption states from the view model into fragment UI. Loading opens the progress
 * popup, success closes it and shows the voucher dialog, and errors close it and report either
 * inline or by snackbar. Success and non-4xx errors are also sent to viewModel.trackEvent with the
 * device serial, the seconds since analyticsStartTime and a voucher code. Collection is
 * sequential, so each emit finishes before the next state is handled.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.VoucherUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class VoucherStateCollector(
    private val owner: BuyPackageFragment,
) : FlowCollector<VoucherUiState> {

    override suspend fun emit(value: VoucherUiState) {
        when (value) {
            is VoucherUiState.ShowLoading -> {
                owner.popUpDialog.show()
                owner.binding.tvAlertVoucher.gone()
                // This suspends the collector, so a result arriving right after loading is handled
                // only about two seconds later.
                delay(2000)
            }
            is VoucherUiState.SuccessCreateInvoice -> {
                owner.popUpDialog.dismiss()
                owner.binding.tvAlertVoucher.gone()

                owner.showVoucherDialog(value.data.success, value.data.data)
                // The server's voucher code is preferred, and the typed field text is the fallback
                // when it is null.
                owner.viewModel.trackEvent(
                    isSuccess = true,
                    deviceSerial = owner.deviceSerial,
                    duration = owner.analyticsDurationInSeconds(owner.analyticsStartTime),
                    voucher = value.data.data.voucherCode
                        ?: owner.binding.etVoucher.text.toString()
                )
            }

            is VoucherUiState.OnError -> {
                owner.popUpDialog.dismiss()

                // 4xx codes are shown inline under the voucher field
                if (value.errCode.toString().startsWith("4")) {
                    owner.binding.tvAlertVoucher.visible()
                    owner.binding.tvAlertVoucher.text = value.errMessage
                    owner.binding.etVoucher.background =
                        ContextCompat.getDrawable(
                            owner.requireContext(),
                            R.drawable.outlinedbox_edit_text_error
                        )
                } else {
                    owner.viewModel.trackEvent(
                        isSuccess = false,
                        deviceSerial = owner.deviceSerial,
                        duration = owner.analyticsDurationInSeconds(owner.analyticsStartTime),
                        voucher = value.data?.data?.voucherCode
                            ?: owner.binding.etVoucher.text.toString(),
                        message = value.errMessage.toString()
                    )
                    Snackbar.make(
                        owner.binding.root,
                        value.errMessage.toString(),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
