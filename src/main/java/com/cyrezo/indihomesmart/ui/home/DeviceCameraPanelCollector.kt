/*
 * Reacts to camera-panel events: a false flag shows the fragment's loading dialog, and a true flag
 * closes it and opens the device's camera panel.
 */
package com.cyrezo.indihomesmart.ui.home

import com.cyrezo.indihomesmart.common.domain.model.DeviceData

import kotlinx.coroutines.flow.FlowCollector

class DeviceCameraPanelCollector(private val fragment: HomeFragment): FlowCollector<Pair<Boolean, DeviceData>> {
    override suspend fun emit(value: Pair<Boolean, DeviceData>) {

        val (loading, deviceData) = value
        if (!loading) {
            fragment.loadingDialog.show()
        } else {
            // The dialog may already be closed, so it is dismissed only while showing.
            if (fragment.loadingDialog.isShowing) {
                fragment.loadingDialog.dismiss()
            }
            TuyaConfigNavigator.navigateToCameraPanel(fragment.requireContext(),
                deviceData, fragment.showActivationCloud)
            // Cleared after use, so later navigations pass false unless the fragment sets it
            // again.
            fragment.showActivationCloud = false
        }
    }
}
