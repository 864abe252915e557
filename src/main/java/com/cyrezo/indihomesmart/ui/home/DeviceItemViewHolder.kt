/*
 * Binds one non-camera device row: its name, a status label with matching name colour, indicator
 * tint and offline overlay, a switch wired to a callback, a remote icon for tuya devices, and a
 * door contact label for online "mcs" sensors. The adapter supplies the callback, which receives
 * the serial number and the switch's new checked state.
 */
package com.cyrezo.indihomesmart.ui.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.switchmaterial.SwitchMaterial
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceStatus
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.ItemDeviceBinding
import com.cyrezo.tuya.utils.helper.isBardi5SocketExtension
import com.cyrezo.tuya.utils.helper.isBardi5SocketExtensionToggleOn
import timber.log.Timber

class DeviceItemViewHolder private constructor(
    private val binding: ItemDeviceBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        data: DeviceData,
        onSwitchClick: (String, Boolean) -> Unit
    ) {
        with(binding) {
            tvName.text = data.deviceName
            // The overlay is hidden up front, so only the OFFLINE branch below ends up showing it.
            binding.offlineView.gone()

            // TRIGGERED and NO_STATUS only set the label text, so the name colour and indicator
            // tint stay as the previous bind on this holder left them.
            binding.tvStatus.text = when (data.deviceStatus) {
                DeviceStatus.ONLINE -> {
                    binding.tvName.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.black
                        )
                    )
                    binding.vIndicator.backgroundTintList = ContextCompat.getColorStateList(
                        binding.root.context,
                        R.color.green
                    )
                    binding.offlineView.gone()
                    "Online"
                }

                DeviceStatus.OFFLINE -> {
                    binding.tvName.setTextColor(Color.parseColor("#98A2B3"))
                    binding.vIndicator.backgroundTintList = ContextCompat.getColorStateList(
                        binding.root.context,
                        R.color.primaryOrange
                    )
                    binding.offlineView.visible()
                    "Offline"
                }

                DeviceStatus.TRIGGERED -> {
                    "Triggered"
                }

                DeviceStatus.NO_STATUS -> {
                    ""
                }
            }
            // The switch counts as on if either toggleOnOff or isBardi5SocketExtensionToggleOn
            // reports on.
            binding.swToggle.isChecked = data.toggleOnOff || data.isBardi5SocketExtensionToggleOn()
            binding.swToggle.setOnClickListener {
                // The switch has already flipped by the time the click listener runs, so isChecked
                // is the state the user just chose.
                val isChecked = (it as SwitchMaterial).isChecked
                onSwitchClick(data.serialNumber, isChecked)
            }
            binding.swToggle.visibility = View.GONE

            // Only tuya devices load an icon; for other brands, ivDevice keeps its layout image or
            // whatever an earlier bind loaded.
            if(data.deviceBrand == "tuya"){
                Timber.tag("DEVICE_IMG").i(getDeviceIcon(data))
                Glide.with(binding.ivDevice.context)
                    .load(getDeviceIcon(data)) // URL Gambar
                    .into(binding.ivDevice)
            }

            // The label appears only for online "mcs" devices. It uses the first status entry with
            // code doorcontact_state, and a null list, a missing entry or a null value counts as
            // false.
            if (data.category == "mcs" && data.deviceStatus == DeviceStatus.ONLINE) {
                binding.doorSensorToggle.visible()
                val doorContactState =
                    data.status?.firstOrNull { it?.code == "doorcontact_state" }?.valueAsBoolean()
                        ?: false
                if (doorContactState) binding.doorSensorToggle.text = "Terbuka"
                else binding.doorSensorToggle.text = "Tertutup"

            } else {
                binding.doorSensorToggle.gone()
            }

        }
    }

    private fun getDeviceIcon(data: DeviceData): String {
        // For category "cz" devices that pass isBardi5SocketExtension, every "cz" in the URL is
        // replaced, so .../cz.png becomes .../cz_extention.png. A null thumbnail yields an empty
        // string here, but the text "null" in the other branch.
        return if (data.category == "cz" && data.isBardi5SocketExtension()) {
            data.thumbnail?.replace("cz", "cz_extention").orEmpty()
        } else data.thumbnail.toString()
    }

    companion object {
        fun create(parent: ViewGroup) = DeviceItemViewHolder(
            ItemDeviceBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false)
            )
        )
    }
}
