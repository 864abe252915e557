/*
 * Displays door sensor history as a list of date rows, each holding a stack of time and
 * open/closed entries built when the row is bound. setData replaces the contents of the list and
 * rebinds everything. onBindViewHolder passes each row's item to its holder, which rebuilds the
 * inner entries from the item's stateList.
 */
package com.cyrezo.tuya.presentation.devices.doorsensor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyrezo.tuya.databinding.ItemDoorSensorHistoryBinding
import com.cyrezo.tuya.databinding.ItemDoorSensorHistoryStateBinding

class TuyaDoorSensorHistoryAdapter : RecyclerView.Adapter<TuyaDoorSensorHistoryAdapter.ViewHolder>() {

    var items: MutableList<DoorSensorHistoryItem> = mutableListOf()

    class ViewHolder(val binding: ItemDoorSensorHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        private val layoutInflater by lazy {
            LayoutInflater.from(binding.root.context)
        }

        fun bind(item: DoorSensorHistoryItem) {
            binding.tvDate.text = item.date
            // Holders are recycled, so entries from a previously bound item must be removed first;
            // otherwise each rebind would append to old entries.
            binding.stateContainer.removeAllViews()
            item.stateList.forEach { state ->
                binding.stateContainer.addView(createStateView(state))
            }
        }

        private fun createStateView(state: State): View {
            // The container is passed only for layout params; attachToRoot is false because bind
            // adds the view itself.
            val stateItemBinding = ItemDoorSensorHistoryStateBinding.inflate(layoutInflater, binding.stateContainer, false)
            stateItemBinding.apply {
                tvTime.text = state.time
                tvState.text = if (state.isOpen) "Open" else "Closed"
            }
            return stateItemBinding.root
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemDoorSensorHistoryBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces the existing rows with the given ones, so an empty list clears the rows.
     */
    fun setData(data: List<DoorSensorHistoryItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
