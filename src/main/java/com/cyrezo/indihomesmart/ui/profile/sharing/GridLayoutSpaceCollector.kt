package com.cyrezo.indihomesmart.ui.profile.sharing

import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.flow.FlowCollector

class GridLayoutSpaceCollector(private val activity: SharingSettingActivity)
    : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.rvDevices.layoutManager = LinearLayoutManager(activity.applicationContext)
        // Both decorations are removed before listSpace is added, so it stays attached once
        // however often this emits.
        activity.binding.rvDevices.removeItemDecoration(activity.gridSpace)
        activity.binding.rvDevices.removeItemDecoration(activity.listSpace)
        activity.binding.rvDevices.addItemDecoration(activity.listSpace)
    }
}
