/*
 * Feeds a RecyclerView a flat list of device rows and sub-switch rows, each with a selection
 * checkbox and an on/off switch. Setting items redraws every row. Each holder binds its model and
 * sends checkbox taps to setToggleSelected. setToggleSelected updates selection in the shared
 * items list, keeps a parent device and its sub switches in step, and then calls onSelected.
 * Switch changes go straight into the model through setToggleActivated, with no redraw. Rows are
 * linked to each other only by matching device serial.
 */
package com.cyrezo.indihomesmart.ui.automation.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.databinding.ItemAutomationDevicesBinding
import com.cyrezo.indihomesmart.databinding.ItemAutomationSubdevicesBinding
import java.util.Locale

class AutomationDeviceAdapter(
    private val onSelected: (Int, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list redraws every row. Changes made inside its elements need their own
     * per-item notifications, as setToggleSelected sends.
     */
    var items: List<DeviceModel> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class DeviceViewHolder(private val binding: ItemAutomationDevicesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(data: DeviceModel.DeviceItem, position: Int, onSelected: (Int, Boolean) -> Unit) {
            binding.tvDevice.text = data.device.name
            // Icon URLs that already start with http load as they are; any other value is appended
            // to a fixed image host prefix.
            Glide.with(binding.root.context)
                .load(
                    if (data.device.iconUrl?.startsWith("http") == true) data.device.iconUrl
                    else "https://images.tuyaus.com/" + data.device.iconUrl
                )
                .into(binding.ivDevice)
            binding.cbSelected.isChecked = data.isSelected
            // The old listener is removed first because setting isChecked on a recycled view would
            // otherwise fire it and write the new value into the row the view showed before.
            binding.switchStatus.setOnCheckedChangeListener(null)
            // The switch shows the first command's value and shows off when there is no first
            // command.
            binding.switchStatus.isChecked =
                data.device.commands?.getOrNull(POSITION_COMMANDS_VALUE)?.valueAsBoolean()
                    ?: false
            // A parent with several switches hides its own switch because its sub-switch rows
            // carry them, and any unselected row hides it too.
            binding.switchStatus.visibility =
                if (data.hasMultipleSwitch!! || !data.isSelected) View.GONE
                else View.VISIBLE

            // setToggleSelected runs before the callback so the model and related rows are already
            // updated; the callback receives the inverse of the checkbox's state.
            binding.cbSelected.setOnClickListener {
                setToggleSelected(data, binding.cbSelected.isChecked, position)
                onSelected(position, !binding.cbSelected.isChecked)
            }

            // The position captured at bind time picks which model the new state is written into.
            binding.switchStatus.setOnCheckedChangeListener { _, isChecked ->
                setToggleActivated(isChecked, position)
            }
        }
    }

    inner class SubDeviceViewHolder(private val binding: ItemAutomationSubdevicesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(data: DeviceModel.SubDeviceItem, position: Int, onSelected: (Int, Boolean) -> Unit) {
            // Sub-switch rows are labelled with their code, made readable by formatString.
            binding.tvDevice.text = formatString(data.code)
            binding.cbSelected.isChecked = data.isSelected
            binding.switchStatus.setOnCheckedChangeListener(null)
            binding.switchStatus.isChecked = data.value
            binding.switchStatus.visibility =
                if (data.isSelected) View.VISIBLE
                else View.GONE

            binding.cbSelected.setOnClickListener {
                setToggleSelected(data, binding.cbSelected.isChecked, position)
                onSelected(position, !binding.cbSelected.isChecked)
            }

            binding.switchStatus.setOnCheckedChangeListener { _, isChecked ->
                setToggleActivated(isChecked, position)
            }
        }
    }

    /**
     * Splits on underscores and capitalises each part with the default locale, so "switch_led_1"
     * becomes "Switch Led 1". Doubled underscores leave extra inner spaces, because only the outer
     * spaces are trimmed.
     */
    fun formatString(name: String): String {
        var formattedName = ""
        val names = name.split("_")
        names.forEach {
            formattedName += it.capitalize(Locale.getDefault()) + " "
        }
        return formattedName.trim()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setToggleActivated(isActivated: Boolean, position: Int) {
        val data = items[position]
        if (data is DeviceModel.DeviceItem) {
            data.toggleActivated(isActivated)
        }
        if (data is DeviceModel.SubDeviceItem) {
            data.toggleActivated(isActivated)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setToggleSelected(data: DeviceModel, isCheked: Boolean, position: Int) {
        // The tapped row's selection is flipped from its model value. isCheked is used only for
        // the sub rows below.
        items[position].isSelected = !items[position].isSelected
        notifyItemChanged(position)
        // Checking or unchecking a multi-switch parent copies the checkbox state to every sub row
        // with the same serial, and each of those rows is redrawn on its own.
        if (data is DeviceModel.DeviceItem && data.hasMultipleSwitch!!) {
            items.filterIsInstance<DeviceModel.SubDeviceItem>()
                .filter { it.isSubSwitchMember(data.deviceSerial) }
                .forEach {
                    it.isSelected = isCheked
                    notifyItemChanged(items.indexOf(it))
                }
        } else if (data is DeviceModel.SubDeviceItem) {
            // Keep the parent device's selection in sync with its sub switches
            val parentDevice: DeviceModel.DeviceItem? =
                items.firstOrNull { it is DeviceModel.DeviceItem && it.device.device_serial == data.deviceSerial } as DeviceModel.DeviceItem?
            val subSerialDeviceLists: List<DeviceModel.SubDeviceItem> =
                items.filterIsInstance<DeviceModel.SubDeviceItem>()
                    .filter { it.isSubSwitchMember(data.deviceSerial) }
            // Example: if one of a parent's three sub switches is selected, the parent ends up
            // selected; if all three are unselected, the parent is deselected.
            val isNotSelected: List<DeviceModel> = subSerialDeviceLists.filter { !it.isSelected }
            val isSelected: List<DeviceModel> = subSerialDeviceLists.filter { it.isSelected }
            if (isNotSelected.size == subSerialDeviceLists.size && parentDevice != null) {
                parentDevice.isSelected = false
            }
            if (isSelected.isNotEmpty()) {
                if (!parentDevice!!.isSelected) {
                    parentDevice.isSelected = true
                }
            }
            // The parent row is redrawn even when its selection did not change.
            notifyItemChanged(items.indexOf(parentDevice as DeviceModel?))
        }
    }

    /**
     * Layout resource ids serve as view type values, so onCreateViewHolder can map them back to a
     * holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is DeviceModel.DeviceItem -> R.layout.item_automation_devices
            is DeviceModel.SubDeviceItem -> R.layout.item_automation_subdevices
            else -> throw UnsupportedOperationException("Unknown view type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the device layout gets a sub-switch holder.
        return if (viewType == R.layout.item_automation_devices) {
            DeviceViewHolder(ItemAutomationDevicesBinding.inflate(inflater, parent, false))
        } else {
            SubDeviceViewHolder(ItemAutomationSubdevicesBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position given to onBind is captured by the row's listeners.
        val item = items[position]
        when (item) {
            is DeviceModel.DeviceItem -> {
                (holder as DeviceViewHolder).onBind(item, position, onSelected)
            }
            is DeviceModel.SubDeviceItem -> {
                (holder as SubDeviceViewHolder).onBind(item, position, onSelected)
            }
            else -> {

            }
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        private const val POSITION_COMMANDS_VALUE = 0
    }
}
