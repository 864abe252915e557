/*
 * Turns history-transaction states into the home screen's EazyCam card, writing straight into the
 * views of the HomeFragment it was built with. Non-empty data shows the card with a pairing
 * suggestion, and tapping it opens the Tuya add-device screen. An error hides the card and, for a
 * 404, asks the EazyCam view model for devices without an active cloud plan. Loading, and null or
 * empty data, leave the card as it was.
 */
package com.cyrezo.indihomesmart.ui.home

import android.content.Intent
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.BrandType
import com.cyrezo.indihomesmart.common.ui.eazycam.HistoryTransactionUiState
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceActivity
import kotlinx.coroutines.flow.FlowCollector
import java.net.HttpURLConnection

/**
 * The data and error branches read fragment.binding, so states should only arrive while the
 * fragment's view exists.
 */
internal class HistoryTransactionSuggestionCollector(private val fragment: HomeFragment) :
    FlowCollector<HistoryTransactionUiState> {
    override suspend fun emit(state: HistoryTransactionUiState) {
        when (state) {
            is HistoryTransactionUiState.ShowLoading -> {
            }
            is HistoryTransactionUiState.ShowData -> {
                state.data.let { data ->
                    if (!data.isNullOrEmpty()) {
                        visible(fragment.binding.clEazycam)
                        fragment.binding.tvEazycamDesc.setText(fragment.getString(R.string.pairing_suggestion))
                        // Each non-empty emission replaces the previous click listener instead of
                        // stacking another.
                        fragment.binding.clEazycam.setOnClickListener {
                            val intent =
                                Intent(fragment.requireContext(), AddTuyaDeviceActivity::class.java).apply {
                                    putExtra("isForceToResetDevice", true)
                                    // The brand goes across as its display name string, not as the
                                    // enum value.
                                    putExtra("param_brand_name", BrandType.EAZY_CAM.displayName)
                                }
                            fragment.startActivity(
                                intent
                            )
                        }
                    }
                }
            }
            is HistoryTransactionUiState.ShowError -> {
                gone(fragment.binding.clEazycam)
                // No transaction found: check for devices without an active cloud plan
                if (state.code == HttpURLConnection.HTTP_NOT_FOUND) {
                    fragment.eazyCamViewModel.getUnActiveCloud(
                        fragment.userData.id,
                        fragment.userData.msisdn
                    )
                }
            }
        }
    }
}
