/*
 * Binds one labelled checkbox row. A tap on the card or on the checkbox reports the opposite of
 * the bound state, so the adapter must rebind after each change for the next tap to toggle back.
 */
package com.cyrezo.tuya.presentation.schedule.condition

import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.tuya.databinding.ViewTuyaCheckboxItemBinding

internal class TuyaScheduleConditionViewHolder(private val viewBinding: ViewTuyaCheckboxItemBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(name: String, isChecked: Boolean, onCheckedChange: ((Boolean) -> Unit)) {
        viewBinding.tvLabel.text = name
        viewBinding.cbConfirm.isChecked = isChecked

        viewBinding.cardCondition.setOnClickListener { onCheckedChange.invoke(!isChecked) }
        viewBinding.cbConfirm.setOnClickListener { onCheckedChange.invoke(!isChecked) }
    }
}
