/*
 * Shows a checkable list of condition choices and tracks which ones are selected. setCondition
 * picks the items, DAYS for recurring or STATUS for status, and appends them without notifying, so
 * it has to run before the list is attached. Each tap updates checkedItems, rebinds the rows and
 * reports whether anything is still selected. Recurring allows several selections, while status
 * keeps at most one.
 */
package com.cyrezo.tuya.presentation.schedule.condition

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.tuya.databinding.ViewTuyaCheckboxItemBinding
import com.cyrezo.tuya.presentation.schedule.DAYS
import com.cyrezo.tuya.presentation.schedule.STATUS

internal class TuyaScheduleConditionAdapter(private val hasItemChecked: (Boolean) -> Unit) :
    RecyclerView.Adapter<TuyaScheduleConditionViewHolder>() {

    var type: ConditionType? = null
    val items: MutableList<String> = mutableListOf()

    /**
     * Selections are matched to items by string equality. The fragment replaces this list when it
     * restores a saved condition.
     */
    var checkedItems: MutableList<String> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TuyaScheduleConditionViewHolder = TuyaScheduleConditionViewHolder(
        ViewTuyaCheckboxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TuyaScheduleConditionViewHolder, position: Int) {
        val item = items[position]

        holder.bind(item, checkedItems.contains(item)) { isChecked ->
            // A status condition allows only a single selected item
            if (type == ConditionType.STATUS) {
                // For example, with STATUS and "ON" checked, tapping "OFF" empties the list and
                // then adds "OFF". Unchecking the only item leaves the list empty.
                checkedItems.clear()
            }

            if (isChecked) {
                if (!checkedItems.contains(item)) {
                    checkedItems.add(item)
                }
            } else {
                checkedItems.remove(item)
            }

            // Every row is rebound because a status tap can uncheck another row, and each holder's
            // listener keeps the state it was bound with.
            notifyDataSetChanged()

            hasItemChecked.invoke(checkedItems.isNotEmpty())
        }
    }

    fun setCondition(type: ConditionType) {
        this.type = type

        if (type == ConditionType.RECURRING) {
            prepareRecurringConditionData()
        } else {
            prepareStatusConditionData()
        }
    }

    private fun prepareRecurringConditionData() {
        items.apply {
            addAll(DAYS)
        }
    }

    private fun prepareStatusConditionData() {
        items.apply {
            addAll(STATUS)
        }
    }
}
