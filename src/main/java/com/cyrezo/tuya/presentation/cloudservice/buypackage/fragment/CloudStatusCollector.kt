/*
 * Turns each cloud status state into a fragment side effect: a loaded status is stored on the
 * fragment and an error becomes a short toast. A loading state changes nothing.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.widget.Toast

import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.CloudStatusUiState

import kotlinx.coroutines.flow.FlowCollector

internal class CloudStatusCollector(
    private val fragment: BuyPackageFragment
) : FlowCollector<CloudStatusUiState> {
    override suspend fun emit(value: CloudStatusUiState) {
        when (value) {
            is CloudStatusUiState.ShowLoading -> {
                // Nothing to do while loading
            }
            is CloudStatusUiState.ShowCloudStatus -> {
                // Overwrites any earlier value, so the fragment field always holds the most
                // recently emitted status.
                fragment.cloudStatus = value.data
            }
            is CloudStatusUiState.CommonError -> {
                // requireContext throws IllegalStateException if the fragment is not attached to a
                // context when the error arrives.
                Toast.makeText(fragment.requireContext(), value.errorMessage, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

}
