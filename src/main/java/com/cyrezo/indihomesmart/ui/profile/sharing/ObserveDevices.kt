/*
 * Feeds sharingViewModel.devices into DevicesResourceCollector, suspending for as long as
 * collection runs.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

suspend fun SharingSettingActivity.observeDevices() {
    sharingViewModel.devices.collect(DevicesResourceCollector(this))
}
