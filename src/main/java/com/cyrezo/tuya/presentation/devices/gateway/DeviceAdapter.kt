package com.cyrezo.tuya.presentation.devices.gateway

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ItemTuyaSubDevicesBinding
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * The sub-devices of a gateway: icon, name and whether the device is reachable.
 */
class DeviceAdapter(
    private val env: DataEnvironment,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<DeviceAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(deviceBean: DeviceBean)
    }

    var devices: List<DeviceBean> = emptyList()
        private set

    fun setDevices(devices: List<DeviceBean>) {
        this.devices = devices
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemTuyaSubDevicesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(devices[position])

    override fun getItemCount(): Int = devices.size

    inner class ViewHolder(private val binding: ItemTuyaSubDevicesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(device: DeviceBean) {
            binding.apply {
                tvDeviceName.text = device.name
                tvDeviceStatus.setText(
                    if (device.isCloudOnline) R.string.tuya_gateway_device_online
                    else R.string.tuya_gateway_device_offline
                )
                lytDeviceNotif.gone()
                Glide.with(root.context)
                    .load("${env.minioUrl}/tuya/icon/on/${device.deviceCategory}.png")
                    .into(ivDevice)
                root.setOnClickListener { listener.onItemClick(device) }
            }
        }
    }
}
