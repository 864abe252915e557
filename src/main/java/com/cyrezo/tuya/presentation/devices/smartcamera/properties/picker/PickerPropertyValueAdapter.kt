/*
 * Renders PickerData rows with a radio button and keeps a single row selected after each tap by
 * changing the shared items in place. bind routes taps on both the row and its radio button to
 * onTapItem. onTapItem clears every flag, marks the tapped item, reports it through onSelect and
 * redraws the list.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties.picker

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ItemPropertyValueBinding
import timber.log.Timber

class PickerPropertyValueAdapter(
    private val onSelect: (PickerData, Int) -> Unit
) : RecyclerView.Adapter<PickerPropertyValueAdapter.ViewHolder>() {

    /**
     * Every assignment redraws all rows; the PickerData objects in this list are the ones
     * onTapItem changes.
     */
    var items: List<PickerData> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class ViewHolder(private val binding: ItemPropertyValueBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: PickerData, position: Int) {
            Timber.d("PICKER == bind ${data.name} ${data.isSelected}")
            binding.apply {

                tvTitle.text = data.name
                tvDesc.text = data.subTitle
                // Rows without a subtitle hide the description view instead of showing an empty
                // line.
                tvDesc.isGone = data.subTitle.isEmpty()
                rbSelection.isChecked = data.isSelected
                rbSelection.buttonTintList = if (data.isSelected) {
                    ColorStateList.valueOf(root.context.getColor(R.color.red40))
                } else {
                    ColorStateList.valueOf(root.context.getColor(R.color.purple))
                }

                root.setOnClickListener {
                    onTapItem(data, position)
                }

                rbSelection.setOnClickListener {
                    onTapItem(data, position)
                }
            }
        }

        private fun onTapItem(data: PickerData, position: Int) {
            // Tapping the row that is already selected does nothing, so onSelect and the result
            // fire only on a change.
            if (!data.isSelected) {
                // Clearing comes before setting the flag, otherwise the new selection would be
                // cleared too.
                clearSelection()
                data.isSelected = true
                onSelect(data, position)
                // A full redraw updates the previously selected row as well as the tapped one.
                notifyDataSetChanged()
            }

        }

        private fun clearSelection() {
            items.forEach {
                it.isSelected = false
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            ItemPropertyValueBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
