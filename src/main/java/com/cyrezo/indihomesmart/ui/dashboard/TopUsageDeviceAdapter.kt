/*
 * Lists devices with their energy consumption in a RecyclerView. Each row shows the device name,
 * an icon that Glide loads from the environment's minioUrl, and the kWh text from getPowerInKwh.
 * Tapping a row passes that row's DeviceEnergyConsumptionData to onClick, so the caller decides
 * what happens next.
 */
package com.cyrezo.indihomesmart.ui.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.domain.model.DeviceEnergyConsumptionData
import com.cyrezo.indihomesmart.databinding.ItemDashboardTopUsageBinding

class TopUsageDeviceAdapter(
    private val env: DataEnvironment,
    private val onClick: (DeviceEnergyConsumptionData) -> Unit
) : RecyclerView.Adapter<TopUsageDeviceAdapter.ViewHolder>() {

    /**
     * Assigning a new list replaces it and redraws every row, with no per-item diffing.
     */
    var items: List<DeviceEnergyConsumptionData> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemDashboardTopUsageBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(private val binding: ItemDashboardTopUsageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: DeviceEnergyConsumptionData) {
            with(binding) {
                tvName.text = data.deviceName
                // The icon path is fixed and does not depend on the device, so every row loads the
                // same image from the same host.
                Glide.with(root.context).load(env.minioUrl + "/tuya/icon/on/cz.png").into(ivIcon)
                tvUsage.text = data.getPowerInKwh()
                root.setOnClickListener {
                    onClick(data)
                }
            }
        }
    }
}
