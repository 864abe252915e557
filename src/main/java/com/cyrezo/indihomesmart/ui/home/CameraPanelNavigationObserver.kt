/*
 * Feeds the view model's camera-panel navigation flow into DeviceCameraPanelCollector, suspending
 * while collecting.
 */
package com.cyrezo.indihomesmart.ui.home

class CameraPanelNavigationObserver(private val fragment: HomeFragment) {
    suspend fun observe() {
        fragment.viewModel.navigateToCameraPanel.collect(DeviceCameraPanelCollector(fragment))
    }
}
