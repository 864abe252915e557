/*
 * Swaps the device list between a two-column grid and a single-column list each time the view
 * model's layout flag emits, pairing each layout with its own spacing decoration.
 */
package com.cyrezo.indihomesmart.ui.home

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

internal suspend fun HomeFragment.observeGridLayout() {
    viewModel.isGridLayout.collect {
        if (it) {
            binding.rvDevices.layoutManager = GridLayoutManager(context, 2)
            binding.rvDevices.run {
                // Both decorations are removed first so that repeated emissions never stack the
                // spacing twice.
                removeItemDecoration(gridSpace)
                removeItemDecoration(listSpace)
                addItemDecoration(gridSpace)
            }
        } else {
            binding.rvDevices.layoutManager = LinearLayoutManager(context)
            binding.rvDevices.run {
                removeItemDecoration(gridSpace)
                removeItemDecoration(listSpace)
                addItemDecoration(listSpace)
            }
        }
    }
}
