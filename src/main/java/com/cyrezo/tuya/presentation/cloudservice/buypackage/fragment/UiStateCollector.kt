/*
 * Routes each package-list UI state from a flow to the owning BuyPackageFragment. Loading shows
 * the shimmer, and the data state hides it and renders the list. Error and empty states hide it
 * with a true flag, and an error also shows a short toast. Any other state is ignored.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.widget.Toast
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.BuyPackageUIState
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(
    private val owner: BuyPackageFragment,
) : FlowCollector<BuyPackageUIState> {

    override suspend fun emit(value: BuyPackageUIState) {
        when (value) {
            is BuyPackageUIState.ShowLoading -> {
                owner.showShimmerLoading()
            }
            is BuyPackageUIState.ShowCloudServices -> {
                owner.hideShimmerLoading(false)

                // The list is kept on the fragment as well as being rendered.
                owner.services = value.data
                owner.showData(value.data)
            }
            is BuyPackageUIState.CommonError -> {
                owner.hideShimmerLoading(true)

                Toast.makeText(
                    owner.requireContext(),
                    value.errorMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }
            is BuyPackageUIState.ShowEmptyState -> {
                owner.hideShimmerLoading(true)
            }
            else -> {}
        }
    }
}
