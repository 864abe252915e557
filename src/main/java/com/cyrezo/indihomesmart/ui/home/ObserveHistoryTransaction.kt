/*
 * Drives the same EazyCam card as the suggestion collector, taking states from the EazyCam view
 * model's history-transaction flow, so whichever source emits last decides the card's text and tap
 * target. Non-empty data shows an active-cloud description, and tapping the card opens the
 * rent-and-service screen. An error hides the card and, on a 404, requests invoices for the user's
 * msisdn.
 */
package com.cyrezo.indihomesmart.ui.home

import android.content.Intent
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.ui.eazycam.HistoryTransactionUiState
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.ui.eazycam.EazyCamRentAndServiceActivity
import java.net.HttpURLConnection

suspend fun HomeFragment.observeHistoryTransaction() {
        // Loading and any unmatched state do nothing, and null or empty data leaves the card's
        // visibility, text and listener untouched.
        eazyCamViewModel.historyTransactionUiState.collect { state ->
            when (state) {
                is HistoryTransactionUiState.ShowLoading -> {
                }
                is HistoryTransactionUiState.ShowData -> {
                    state.data.let { data ->
                        if (!data.isNullOrEmpty()) {
                            visible(binding.clEazycam)
                            binding.tvEazycamDesc.setText(getString(R.string.has_active_cloud_desc))
                            binding.clEazycam.setOnClickListener {
                                val intent =
                                    Intent(requireContext(), EazyCamRentAndServiceActivity::class.java)
                                startActivity(
                                    intent
                                )
                            }
                        }
                    }
                }
                is HistoryTransactionUiState.ShowError -> {
                    // The card is hidden on every error; only a 404 triggers the follow-up invoice
                    // lookup.
                    gone(binding.clEazycam)
                    // No active transaction found: look up the device invoices instead
                    if (state.code == HttpURLConnection.HTTP_NOT_FOUND) {
                        eazyCamViewModel.getInvoiceEazyCam(
                            userData.msisdn,
                            "onprocess",
                            "delivered,complete",
                            "device"
                        )
                    }
                }
                else -> {

                }
            }
        }
    }
