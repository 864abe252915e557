/*
 * Fills one row of the schedule list from a TuyaScheduleListItem and hands user actions on that
 * row to the callbacks given to the holder. bind sets the time, the enable switch, the device
 * on/off label and a summary built by getScheduleInfo. Tap, long press and switch toggles each
 * pass the bound item back.
 */
package com.cyrezo.tuya.presentation.schedule.list

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ItemTuyaScheduleBinding
import java.util.Calendar

internal class TuyaScheduleViewHolder(
    private val viewBinding: ItemTuyaScheduleBinding,
    private val toggleName: String,
    private val onLongClick: (TuyaScheduleListItem) -> Unit,
    private val onScheduleStatusSwitched: (TuyaScheduleListItem, Boolean) -> Unit,
    private val onEditClick: (TuyaScheduleListItem) -> Unit
) : RecyclerView.ViewHolder(viewBinding.root) {
    fun bind(
        data: TuyaScheduleListItem
    ) {
        with(viewBinding) {
            tvTime.text = data.time
            // Detaching first stops the isChecked assignment from firing a listener left by a
            // previously bound item, so only real user toggles reach onScheduleStatusSwitched.
            switchCondition.setOnCheckedChangeListener(null)
            switchCondition.isChecked = data.isEnable
            tvScheduleInfo.text = getScheduleInfo(root.context, data)
            tvToggleName.text = "$toggleName:"
            root.setOnLongClickListener {
                onLongClick.invoke(data)
                true
            }
            switchCondition.setOnCheckedChangeListener { _, isChecked ->
                onScheduleStatusSwitched.invoke(data, isChecked)
            }
            tvDeviceCondition.apply {
                // A null isStatusOn is shown the same as false: as off, in red.
                if (data.isStatusOn == true) {
                    text = viewBinding.root.context.getString(R.string.tuya_schedule_label_on)
                    setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.color25974C))
                } else {
                    text = viewBinding.root.context.getString(R.string.tuya_schedule_label_off)
                    setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.primaryRed40))
                }
            }
            root.setOnClickListener {
                onEditClick.invoke(data)
            }
        }
    }

    private fun getScheduleInfo(
        context: Context,
        data: TuyaScheduleListItem
    ): String {
        val info = StringBuilder()
        // Seven days reads as every day, an empty list as a one-time timer, and anything else as
        // the joined day names, e.g. [Mon, Wed] gives "Mon, Wed".
        if (data.days.size == 7) {
            info.append(context.getString(R.string.tuya_schedule_label_every_day))
        } else if (data.days.isEmpty()) {
            // A disabled one-time schedule gets an empty summary.
            if (data.isEnable) {
                // one time
                // check add info is tomorrow or today
                val currentTimeCalendar = Calendar.getInstance()
                val timeCalendar = Calendar.getInstance()
                // Expects time as "HH:mm". For "07:30" this sets hour 7 and minute 30 on today's
                // date, with seconds and milliseconds kept from when the calendar was created.
                timeCalendar[Calendar.HOUR_OF_DAY] = (data.time.split(":")).first().toInt()
                timeCalendar[Calendar.MINUTE] = (data.time.split(":"))[1].toInt()
                // A time still ahead of now runs today, and one already passed runs tomorrow; e.g.
                // at 09:00 a stored "07:30" gives tomorrow.
                if (currentTimeCalendar == timeCalendar) {
                    info.append(context.getString(R.string.tuya_schedule_label_today))
                } else if (currentTimeCalendar < timeCalendar) {
                    info.append(context.getString(R.string.tuya_schedule_label_today))
                } else if (currentTimeCalendar > timeCalendar) {
                    info.append(context.getString(R.string.tuya_schedule_label_tomorrow))
                }
            }
        } else {
            info.append(data.days.joinToString(", "))
        }

        return info.toString()
    }
}
