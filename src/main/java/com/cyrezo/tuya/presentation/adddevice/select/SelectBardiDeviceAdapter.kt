/*
 * Shows a list of devices of one brand to pick from, drawing each row's icon, by category, from a
 * base URL in the environment config, plus its name. Tapping a row hands that device to the
 * caller's callback.
 */
package com.cyrezo.tuya.presentation.adddevice.select

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.tuya.databinding.ItemSelectBardiDeviceBinding

/**
 * Owns no data source: the screen assigns items, and every row bind reads the current list by
 * position.
 */
internal class SelectBardiDeviceAdapter(
    private val env: DataEnvironment,
    private val onItemClick: (DeviceData) -> Unit,
) : RecyclerView.Adapter<SelectBardiDeviceAdapter.ViewHolder>() {

    /**
     * Any new assignment replaces the whole list and redraws every row, since no per-item diff is
     * computed.
     */
    var items: List<DeviceData> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            ItemSelectBardiDeviceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])
    override fun getItemCount() = items.size

    inner class ViewHolder(private val binding: ItemSelectBardiDeviceBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(device: DeviceData) {
            binding.run {
                // The icon path is built from the device category, so a category of "cz" loads
                // minioUrl + "/tuya/icon/on/cz.png".
                Glide.with(root.context).load("${env.minioUrl}/tuya/icon/on/${device.category}.png").into(binding.ivIcon)
                tvName.text = device.deviceName
                cvRoot.setOnClickListener { onItemClick(device) }
            }
        }
    }
}
