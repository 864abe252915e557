/*
 * Runs the postpaid fragment's observers side by side inside one coroutineScope, so the call
 * suspends until every launched collector ends or is cancelled. Three observer classes each take
 * the fragment and collect their own flow, while a fourth collector maps invoice states to a
 * loading popup, a result dialog and an analytics event. The fragment's popUpDialog field is
 * shared across states: ShowLoading sets it and the later states dismiss it.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import com.cyrezo.indihomesmart.common.utils.UiUtils
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.tuya.R
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.InvoicePostpaidUiState

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun PaymentMethodPostpaidFragment.launchPostpaidObservers() = coroutineScope {
    launch { observeFlow1() }
    launch { observeFlow2() }
    launch { observeFlow3() }

    launch {
        viewModel.invoicePostpaidUiState.collect { state ->
            when (state) {
                is InvoicePostpaidUiState.ShowLoading -> {
                    popUpDialog = UiUtils().initPopUpLoading(
                        requireContext(),
                        getString(R.string.checking_payment_loading_desc)
                    )
                    popUpDialog?.show()
                }

                is InvoicePostpaidUiState.ShowData -> {
                    // Keeps the loading popup up for two more seconds; since collect handles
                    // states one at a time, the next state waits until this delay ends.
                    delay(2000)
                    popUpDialog?.dismiss()
                    showDialog(true, null)
                    // Logs success with the seconds elapsed since activationStartTime, which the
                    // fragment must set before this state arrives.
                    trackEvent(
                        "cloud_postpaid_activation",
                        true,
                        analyticsDurationInSeconds(activationStartTime)
                    )
                }

                is InvoicePostpaidUiState.CommonError -> {
                    popUpDialog?.dismiss()
                    // A null errorMessage falls back to the same literal text for both the dialog
                    // and the analytics event.
                    showDialog(false, state.errorMessage ?: "Unknown Error")
                    trackEvent(
                        "cloud_postpaid_activation",
                        false,
                        analyticsDurationInSeconds(activationStartTime),
                        state.errorMessage ?: "Unknown Error"
                    )
                }

                else -> Unit
            }
        }
    }
}

/**
 * Each helper wraps this fragment in a new observer whose observe call suspends while its flow is
 * collected.
 */
private suspend fun PaymentMethodPostpaidFragment.observeFlow1() = ReferralStateObserver(this).observe()

private suspend fun PaymentMethodPostpaidFragment.observeFlow2() = RequestPostpaidOtpObserver(this).observe()

private suspend fun PaymentMethodPostpaidFragment.observeFlow3() = EditTextObserver(this).observe()
