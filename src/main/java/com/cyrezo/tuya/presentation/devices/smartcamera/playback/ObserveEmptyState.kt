/*
 * Forwards empty-state updates to EmptyStateCollector, suspending until the flow completes.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

internal suspend fun TuyaIPCPlaybackActivity.observeEmptyState() {
    viewModel.emptyState.collect(EmptyStateCollector(this))
}
