/*
 * Shows help center menu entries, given once at construction and empty by default, as rows with a
 * title and an icon from each item's resource ids. A tap on a row calls the constructor's callback
 * with that row's item. Nothing in this adapter replaces the list, so the rows stay as first
 * given.
 */
package com.cyrezo.indihomesmart.common.ui.helpcenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.databinding.ItemHelpCenterMenuBinding

class HelpCenterMenuAdapter(
    private var items: List<HelpCenterMenuItem> = listOf(),
    private val onItemClick: (HelpCenterMenuItem) -> Unit
) : RecyclerView.Adapter<HelpCenterMenuAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemHelpCenterMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(private val binding: ItemHelpCenterMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: HelpCenterMenuItem) {
            binding.apply {
                tvTitle.text = root.context.getString(data.titleResId)
                ivIcon.setImageResource(data.drawableResId)

                // Set again on each bind, so a recycled row passes its current item to
                // onItemClick.
                root.setOnClickListener { onItemClick(data) }
            }
        }
    }


}
