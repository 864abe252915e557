/*
 * submitDeviceList orders raw device data, wraps each entry in its UiModel variant and hands the
 * list to ListAdapter, which diffs it by serial number. The layout id doubles as the view type,
 * which picks both the holder that is created and the onBind that runs. A click goes to
 * onItemClick and records its position, so notifyLastItemClicked can rebind that row later.
 */
package com.cyrezo.indihomesmart.ui.home

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceType

class DeviceListAdapter(
    private val onItemClick: (UiModel) -> Unit,
    private val onSwitchClick: (serialNumber: String, isChecked: Boolean) -> Unit
) : ListAdapter<UiModel, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Holds the position of the last clicked row; because it starts at 0, calling
     * notifyLastItemClicked before any click rebinds the first row.
     */
    private var latestPosClicked = 0

    private companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<UiModel>() {
            override fun areItemsTheSame(oldItem: UiModel, newItem: UiModel): Boolean {
                // Rows count as the same item when their serial numbers match, and they are
                // rebound only when the models are unequal.
                return oldItem.serialNumber == newItem.serialNumber
            }

            override fun areContentsTheSame(oldItem: UiModel, newItem: UiModel): Boolean {
                return oldItem == newItem
            }
        }
    }

    fun submitDeviceList(list: List<DeviceData>?) {
        val newList: MutableList<DeviceData> = mutableListOf()
        val cameras = list?.filter { it.deviceType == DeviceType.CAMERA }
        val others = list?.filter { it.deviceType != DeviceType.CAMERA } ?: emptyList()

        // When any camera is present, cameras come first and the other devices follow, each group
        // in input order, so [D1, C1, D2] becomes [C1, D1, D2]. Without cameras, the whole list is
        // sorted newest createdAt first, and a null list submits an empty one.
        if (cameras?.isNotEmpty() == true) {
            newList.addAll(cameras)
            newList.addAll(others)
        } else {
            val sortedList = list?.sortedByDescending { it.createdAt } ?: emptyList()
            newList.addAll(sortedList)
        }

        val uiModels = newList.map {
            if (it.deviceType == DeviceType.CAMERA) UiModel.CameraItem(it) else UiModel.DeviceItem(
                it
            )
        }
        submitList(uiModels)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than item_device gets a camera holder, so the casts in
        // onBindViewHolder rely on getItemViewType returning the matching id.
        return if (viewType == R.layout.item_device) DeviceItemViewHolder.create(parent)
        else CameraItemViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { item ->
            when (item) {
                is UiModel.DeviceItem -> {
                    (holder as DeviceItemViewHolder).onBind(item.device) { serialNumber, isChecked ->
                        onSwitchClick(serialNumber, isChecked)
                    }
                }

                is UiModel.CameraItem -> {
                    (holder as CameraItemViewHolder).onBind(item.camera)
                }
            }

            // The listener captures the position at bind time and is replaced on every rebind.
            holder.itemView.setOnClickListener {
                onItemClick(item)
                latestPosClicked = position
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is UiModel.DeviceItem -> R.layout.item_device
            is UiModel.CameraItem -> R.layout.item_camera
            else -> throw UnsupportedOperationException("Unknown view type")
        }
    }

    fun notifyLastItemClicked() {
        // Rebinding re-runs that row's onBind, which for a camera re-reads the snapshot file from
        // disk.
        if (latestPosClicked >= 0) notifyItemChanged(latestPosClicked)
    }
}
