package com.cyrezo.indihomesmart.ui.profile.sharing

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.flow.FlowCollector

class GridLayoutSpaceCollector(private val activity: SharingSettingActivity)
    : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.rvDevices.layoutManager = if (value) GridLayoutManager(activity.applicationContext, 2)
            else LinearLayoutManager(activity.applicationContext)
        // Both decorations are removed before the mode's own is added, so it stays attached once
        // however often this emits.
        activity.binding.rvDevices.removeItemDecoration(activity.gridSpace)
        activity.binding.rvDevices.removeItemDecoration(activity.listSpace)
        activity.binding.rvDevices.addItemDecoration(if (value) activity.gridSpace else activity.listSpace)
    }
}
