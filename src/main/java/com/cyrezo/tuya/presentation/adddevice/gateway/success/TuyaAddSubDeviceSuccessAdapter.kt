/*
 * Lists newly paired sub-devices, each row showing the device icon and an editable name. Names
 * typed into a row are written straight into that row's DeviceBean. So the list the adapter holds
 * is the same list the caller reads back, with the edits in it. Assigning devices replaces the
 * whole list and redraws every row.
 */
package com.cyrezo.tuya.presentation.adddevice.gateway.success

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyrezo.indihomesmart.common.utils.extensions.afterTextChanged
import com.cyrezo.tuya.databinding.ItemSubDevicePairingBinding
import com.tuya.smart.sdk.bean.DeviceBean

class TuyaAddSubDeviceSuccessAdapter(private val context: Context) : RecyclerView.Adapter<TuyaAddSubDeviceSuccessAdapter.ViewHolder>() {
    /**
     * The list is stored as given, not copied, so names edited in the rows change the caller's own
     * beans.
     */
    var devices: List<DeviceBean> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ItemSubDevicePairingBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { binding ->
                ViewHolder(binding)
            }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(devices[position], position)
    }

    override fun getItemCount(): Int = devices.size


    inner class ViewHolder(private val binding: ItemSubDevicePairingBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Swapped on each bind, so the single text listener always writes to the device the row
         * now shows.
         */
        private var boundDevice: DeviceBean? = null

        /**
         * Added once per holder rather than in bind, so a reused row never stacks a second
         * listener.
         */
        init {
            binding.etDeviceName.afterTextChanged {
                boundDevice?.name = it
            }
        }

        fun bind(device: DeviceBean, position: Int) {
            Glide.with(binding.root.context).load(device.iconUrl).into(binding.ivDevice)
            // Must come before setText below, so that any text-change callback it fires writes the
            // name to this device and not to the device the row showed before.
            boundDevice = device
            binding.apply {
                etDeviceName.setText(device.name)
                // Toggles name editing and opens the keyboard for it
                ivEdit.setOnClickListener {
                    etDeviceName.isEnabled = !etDeviceName.isEnabled
                    etDeviceName.requestFocus()
                    etDeviceName.setSelection(etDeviceName.text.toString().length)
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(etDeviceName, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }
}
