/*
 * Shows camera menu entries as tappable cards in a RecyclerView and reports taps through the
 * constructor callback. Assigning items drops hidden entries and redraws every row. Each bind then
 * sets click handling, tint and background from the entry's enabled and active flags.
 */
package com.cyrezo.icode.presentation.player.control.menu

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cyrezo.icode.R
import com.cyrezo.icode.data.model.CameraMenuData
import com.cyrezo.indihomesmart.common.databinding.ItemCameraMenuBinding

class CameraMenuAdapter(
        private val onTapCameraMenu: (CameraMenuData) -> Unit
    ) : RecyclerView.Adapter<CameraMenuAdapter.ViewHolder>() {

    /**
     * Assigning keeps only entries with isShown set, so adapter positions index the filtered list
     * rather than the list passed in.
     */
    var items: List<CameraMenuData> = listOf()
        set(value) {
            field = value.filter { it.isShown }
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemCameraMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size


    inner class ViewHolder(private val binding: ItemCameraMenuBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: CameraMenuData) {
            binding.ivIcon.setImageResource(data.iconRes)
            binding.tvName.text = data.name
            // Enabled rows tint purple and forward taps. Disabled rows get a no-op listener, which
            // also replaces any listener a recycled holder kept from an earlier enabled item.
            var color = if (data.isEnabled) {
                binding.root.setOnClickListener { onTapCameraMenu(data) }
                ContextCompat.getColor(binding.root.context, R.color.purple)
            } else {
                // Disabled items swallow taps
                binding.root.setOnClickListener {  }
                ContextCompat.getColor(binding.root.context, R.color.colorE3E4E8)
            }


            val bg: Int
            // Active overrides the enabled or disabled tint. For example, Sleep Mode during sleep
            // stays enabled but is drawn with the red tint on its own background instead of purple
            // on white.
            if (data.isActive) {
                color = ContextCompat.getColor(binding.root.context, R.color.primaryRed40)
                bg = ContextCompat.getColor(binding.root.context, R.color.colorFCD6D3)
            } else {
                bg = ContextCompat.getColor(binding.root.context, R.color.white)
            }

            binding.ivIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            binding.tvName.setTextColor(color)
            binding.root.setCardBackgroundColor(bg)
        }

    }
}
