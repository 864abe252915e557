/*
 * Shows device filter chips in a RecyclerView and lets the user switch which device is selected.
 * Selection lives in each item's isSelected flag. A click clears the previously selected item,
 * sets the clicked one, redraws every row and reports the new choice to the optional listener.
 * Selected chips use white text on the selected background and size to their text. Other chips are
 * grey and 120dp wide, except an entry at position 0 with an empty or "0" serial number, which
 * always wraps its content.
 */
package com.cyrezo.indihomesmart.ui.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.DeviceFilterData
import com.cyrezo.indihomesmart.databinding.ItemDashboardDeviceBinding

class DashboardDeviceAdapter(private val onSelectionChangedListener: ((DeviceFilterData) -> Unit)? = null) : RecyclerView.Adapter<DashboardDeviceAdapter.ViewHolder>() {

    /**
     * Setting items redraws the whole list. The list must contain a selected item, because each
     * bind looks one up.
     */
    var items: List<DeviceFilterData> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemDashboardDeviceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // first throws if no item has isSelected set, so callers must keep one selected; if
        // several are selected, the earliest is treated as the old selection.
        holder.bind(items[position], items.first { it.isSelected }, position)
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemDashboardDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: DeviceFilterData, selectedDevice: DeviceFilterData, pos: Int) {
            with(binding.root) {
                text = data.deviceData.deviceName
                background = if (data.isSelected) {
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    ContextCompat.getDrawable(context, R.drawable.bg_dashboard_device_selected)
                } else {
                    setTextColor(ContextCompat.getColor(context, R.color.grayscaleblack60))
                    ContextCompat.getDrawable(context, R.drawable.bg_dashboard_device)
                }
            }

            if (pos == 0 && (data.deviceData.serialNumber.isEmpty() || data.deviceData.serialNumber == "0")) {
                binding.root.layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                setHorizontalPadding(16)
            } else {
                if (data.isSelected) {
                    binding.root.layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                } else {
                    binding.root.layoutParams = ViewGroup.LayoutParams(getPxFromDp(120), WRAP_CONTENT)
                }
                setHorizontalPadding(8)
            }

            binding.root.text = data.deviceData.deviceName

            // The click changes the DeviceFilterData objects in place, so the list the caller
            // assigned sees the new selection too.
            binding.root.setOnClickListener {
                // mark old selected as unselected
                selectedDevice.isSelected = false
                data.isSelected = true
                notifyDataSetChanged()
                onSelectionChangedListener?.invoke(data)
            }
        }

        private fun setHorizontalPadding(dp: Int) {
            val pad = getPxFromDp(dp)
            val vPad = getPxFromDp(12)
            with(binding.root) {
                setPadding(pad, vPad, pad, vPad)
            }
        }

        private fun getPxFromDp(dp: Int): Int {
            // Adds 0.5 before truncating, which rounds to the nearest pixel: 15dp at density 1.5
            // is 22.5, plus 0.5 gives 23.
            return (dp * binding.root.resources.displayMetrics.density + 0.5f).toInt()
        }
    }
}
