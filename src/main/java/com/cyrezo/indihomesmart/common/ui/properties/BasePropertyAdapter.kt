/*
 * Renders a mixed list of camera settings rows (section headers, footers, toggle or value rows,
 * read-only info rows and single-choice picker options) from a list that subclasses supply through
 * getItems. getItemViewType maps each CameraProperty subtype to a view type, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder reads data, pickerData, header or footer
 * from the same position. Taps mutate the models in place, report through onClick and then refresh
 * only the affected row. Picker options behave as radio groups, so selecting one first deselects
 * the current choice in the same group.
 */
package com.cyrezo.indihomesmart.common.ui.properties

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.databinding.ItemCameraPropertyBinding
import com.cyrezo.indihomesmart.common.databinding.ItemCameraPropertyFooterBinding
import com.cyrezo.indihomesmart.common.databinding.ItemCameraPropertyHeaderBinding
import com.cyrezo.indihomesmart.common.databinding.ItemPropertyValueBinding
import com.cyrezo.indihomesmart.common.domain.model.CameraProperty
import com.cyrezo.indihomesmart.common.domain.model.CameraProperty.PropertyFooter
import com.cyrezo.indihomesmart.common.domain.model.CameraProperty.PropertyHeader
import com.cyrezo.indihomesmart.common.domain.model.CameraProperty.PropertyInfo
import com.cyrezo.indihomesmart.common.domain.model.CameraProperty.PropertyItem
import com.cyrezo.indihomesmart.common.domain.model.CameraProperty.PropertyItemPicker
import com.cyrezo.indihomesmart.common.domain.model.CameraPropertyData
import com.cyrezo.indihomesmart.common.domain.model.PickerData

/**
 * onClick gets the property name plus the new Boolean for a toggle, or null for a navigable row or
 * a picker choice (whose title is passed as the name).
 */
abstract class BasePropertyAdapter(
    private val onClick: (name: String?, value: Boolean?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_ITEM_PICKER = 2
        const val VIEW_TYPE_FOOTER = 3
        const val VIEW_TYPE_INFO = 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItemCameraPropertyHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                HeaderViewHolder(binding)
            }
            VIEW_TYPE_FOOTER -> {
                val binding = ItemCameraPropertyFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FooterViewHolder(binding)
            }
            VIEW_TYPE_ITEM_PICKER -> {
                val binding = ItemPropertyValueBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ItemPickerViewHolder(binding)
            }
            // Info rows and plain items share one layout, and ItemViewHolder tells them apart with
            // the isInfo flag computed in onBindViewHolder.
            VIEW_TYPE_INFO, VIEW_TYPE_ITEM -> {
                val binding = ItemCameraPropertyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ItemViewHolder(binding)
            }
            else -> throw ClassCastException("Unknown class exception")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                // When data or pickerData is null for this position, bind is not called.
                getItems()[position].data?.let {
                    holder.bind(it, position, getItems()[position] is PropertyInfo)
                }
            }
            is ItemPickerViewHolder -> {
                getItems()[position].pickerData?.let {
                    holder.bind(it, position)
                }
            }
            is HeaderViewHolder -> {
                holder.bind(getItems()[position].header)
            }
            is FooterViewHolder -> {
                holder.bind(getItems()[position].footer)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when is an expression with no else branch, so these five subtypes must cover every
        // CameraProperty, and a new subtype needs a branch here and in onCreateViewHolder.
        return when (getItems()[position]) {
            is PropertyHeader -> VIEW_TYPE_HEADER
            is PropertyItem -> VIEW_TYPE_ITEM
            is PropertyItemPicker -> VIEW_TYPE_ITEM_PICKER
            is PropertyFooter -> VIEW_TYPE_FOOTER
            is PropertyInfo -> VIEW_TYPE_INFO
        }
    }

    override fun getItemCount() = getItems().size

    /**
     * Subclasses own the list, and every read in this adapter goes through getItems, so positions
     * passed to notifyItemChanged are indices into that same list.
     */
    abstract fun setItems(items: List<CameraProperty>)

    abstract fun getItems(): List<CameraProperty>

    inner class ItemViewHolder(private val binding: ItemCameraPropertyBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: CameraPropertyData, position: Int, isInfo: Boolean) {
            // Only a Boolean on a non-info row gets the switch (child 0). Anything else, including
            // a Boolean on an info row, is shown as text (child 1), so true on an info row reads
            // "true".
            if (data.value is Boolean && !isInfo) {
                binding.vaItemValue.displayedChild = 0
                binding.ivArrowRight.visibility = View.GONE
                // The row listener is removed because a recycled holder may still carry the one
                // set for a text row.
                binding.root.setOnClickListener(null)
                binding.sbToggle.isChecked = data.value as Boolean
                binding.sbToggle.setOnClickListener {
                    val value = binding.sbToggle.isChecked
                    // The model is updated before the callback and rebind, so the refreshed row
                    // shows the new switch state.
                    data.updateValue(value)
                    onClick(data.name, value)
                    // Uses the position captured at bind time, not the holder's current adapter
                    // position.
                    notifyItemChanged(position)
                }
            } else {
                binding.vaItemValue.displayedChild = 1
                // Info rows hide the arrow and get no new click listener, because they are
                // display-only.
                binding.ivArrowRight.visibility = if (isInfo) View.GONE else View.VISIBLE
                binding.tvItemValue.text = if (data.value is String) data.value as String else data.value.toString()
                binding.root.isFocusable = isInfo.not()
                if (isInfo.not()) {
                    binding.root.setOnClickListener {
                        onClick(data.name, null)
                    }
                }
            }
            binding.tvItemName.text = data.name
        }
    }

    inner class ItemPickerViewHolder(private val binding: ItemPropertyValueBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: PickerData, position: Int) {
            binding.tvTitle.text = data.title
            binding.tvDesc.text = data.subTitle
            // A blank subtitle, including whitespace only, collapses the description line.
            binding.tvDesc.visibility = if (data.subTitle.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.rbSelection.isChecked = data.isSelected
            // The selected option is tinted red40 and unselected ones purple, re-evaluated on each
            // bind.
            binding.rbSelection.buttonTintList = if (data.isSelected) {
                ColorStateList.valueOf(binding.root.context.getColor(R.color.red40))
            } else {
                ColorStateList.valueOf(binding.root.context.getColor(R.color.purple))
            }

            // Both the row and the radio button route to the same handler, so a tap anywhere on
            // the option selects it.
            binding.root.setOnClickListener { onTapItem(data, position) }
            binding.rbSelection.setOnClickListener { onTapItem(data, position) }
        }

        private fun onTapItem(data: PickerData, position: Int) {
            // Tapping the option that is already selected does nothing and sends no callback.
            if (!data.isSelected) {
                // The old selection is cleared before this one is set. Otherwise the find in
                // clearPickerSelection could match this item first and deselect it again.
                clearPickerSelection(data.groupName)
                data.setSelected()
                onClick(data.title, null)
                notifyItemChanged(position)
            }
        }
    }

    inner class HeaderViewHolder(private val binding: ItemCameraPropertyHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(text: String) {
            binding.tvTitle.text = text
        }
    }

    inner class FooterViewHolder(private val binding: ItemCameraPropertyFooterBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(text: String) {
            binding.tvTitle.text = text
        }
    }

    /**
     * Deselects the first selected picker option whose group matches and refreshes its row. Only
     * one match is cleared, so the single-choice rule depends on at most one option per group
     * being selected.
     */
    fun clearPickerSelection(group: String) {
        val item = getItems().find { it.pickerData != null && it.pickerData?.isSelected ?: false && it.pickerData!!.onSameGroup(group) }
        item?.let {
            it.pickerData?.isSelected = false
            notifyItemChanged(getItems().indexOf(it))
        }
    }

    fun setPropertyValue(name: String, value: Any) {
        // Updates the first row whose data name matches. An unknown name changes nothing and sends
        // no notification.
        val property = getItems().find { it.data?.name == name }
        property?.let {
            it.data?.value = value
            notifyItemChanged(getItems().indexOf(property))
        }
    }

    fun setPickerSelected(value: Any) {
        // Matches a picker option by value equality. Unlike onTapItem, it does not call onClick,
        // so a selection made in code is not reported back as a user choice. If the match is
        // already selected, it is cleared and then set again.
        val property = getItems().find { it.pickerData?.value == value }
        property?.let {
            clearPickerSelection(property.pickerData?.groupName!!)
            property.pickerData!!.setSelected()
            notifyItemChanged(getItems().indexOf(property))
        }
    }

    fun setCloudServiceStatus(isActive: Boolean) {

    }
}
