/*
 * Shows voice control entries in a RecyclerView, binding each item's name and icon to a row and
 * passing taps back through the constructor callback. setItems replaces the whole list and redraws
 * every row. ViewHolder is an inner class so that its click listener can reach onItemClick.
 */
package com.cyrezo.indihomesmart.ui.profile.voicecontrol

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.databinding.ItemVoiceControlBinding

class VoiceControlAdapter(
    private val onItemClick: (VoiceControlItem) -> Unit
) : RecyclerView.Adapter<VoiceControlAdapter.ViewHolder>() {

    private val items = mutableListOf<VoiceControlItem>()

    /**
     * The entries are copied into the internal list, so later changes to newItems do not reach the
     * adapter. notifyDataSetChanged then rebinds every row, because no diff is computed.
     */
    fun setItems(newItems: List<VoiceControlItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVoiceControlBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemVoiceControlBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: VoiceControlItem) {
            binding.tvVoiceControl.text = data.name
            binding.ivVoiceControl.setImageResource(data.iconResId)
            binding.root.setOnClickListener { onItemClick(data) }
        }
    }
}
