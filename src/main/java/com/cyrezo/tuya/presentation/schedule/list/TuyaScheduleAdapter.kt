/*
 * Renders schedule items as rows built from ItemTuyaScheduleBinding, giving every view holder the
 * same toggle label and the long-click, status-switch and edit callbacks. The adapter never
 * refreshes itself: the owner replaces the contents of items and then calls a notify method so the
 * rows are rebound.
 */
package com.cyrezo.tuya.presentation.schedule.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyrezo.tuya.databinding.ItemTuyaScheduleBinding

internal class TuyaScheduleAdapter(
    private val toggleName: String,
    private val onLongClick: (TuyaScheduleListItem) -> Unit,
    private val onScheduleStatusSwitched: (TuyaScheduleListItem, Boolean) -> Unit,
    private val onEditClick: (TuyaScheduleListItem) -> Unit
) : RecyclerView.Adapter<TuyaScheduleViewHolder>() {

    /**
     * Kept mutable so the owner can clear and refill it in place; changes show only after the
     * owner notifies the adapter.
     */
    var items = mutableListOf<TuyaScheduleListItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TuyaScheduleViewHolder {
        val binding = ItemTuyaScheduleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TuyaScheduleViewHolder(
            binding,
            toggleName,
            onLongClick,
            onScheduleStatusSwitched,
            onEditClick
        )
    }

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: TuyaScheduleViewHolder, position: Int) {
        // Position indexes straight into items, so items must not change between a notify call and
        // binding.
        holder.bind(items[position])
    }

}
