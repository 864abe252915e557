/*
 * Feeds isGridLayout into GridLayoutSpaceCollector, which swaps the device list's layout manager
 * and spacing.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

suspend fun SharingSettingActivity.observeGridLayout() {
    sharingViewModel.isGridLayout.collect(GridLayoutSpaceCollector(this))
}
