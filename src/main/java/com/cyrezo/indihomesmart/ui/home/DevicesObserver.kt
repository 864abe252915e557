/*
 * Feeds the view model's device list flow into DevicesCollector, suspending while collecting.
 */
package com.cyrezo.indihomesmart.ui.home

class DevicesObserver(private val fragment: HomeFragment) {
    suspend fun observe() {
        fragment.viewModel.devices.collect(DevicesCollector(fragment))
    }
}
