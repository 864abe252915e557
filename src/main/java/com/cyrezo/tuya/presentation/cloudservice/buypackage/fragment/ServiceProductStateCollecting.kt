/*
 * Collects the view model's service product state into a UiStateCollector bound to the fragment,
 * suspending while the flow emits.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

internal class ServiceProductStateCollecting(
    private val fragment: BuyPackageFragment
) {
    suspend fun run() {
        fragment.viewModel.serviceProductUiState.collect(UiStateCollector(fragment))
    }
}
