package com.cyrezo.indihomesmart.common.ui.gallerymenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.databinding.ItemGalleryMenuBinding

class GalleryMenuAdapter(
    private val onItemClick: (GalleryMenuItem) -> Unit
) : RecyclerView.Adapter<GalleryMenuAdapter.ViewHolder>() {

    private val items = mutableListOf<GalleryMenuItem>()

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not reach it. An empty list clears the menu. notifyDataSetChanged redraws every row
     * without diffing.
     */
    fun setItems(newItems: List<GalleryMenuItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemGalleryMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(private val binding: ItemGalleryMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: GalleryMenuItem) {
            binding.apply {
                tvTitle.text = root.context.getString(data.titleResId)
                ivGalleryMenu.setImageResource(data.drawableResId)

                // The listener is set again on each bind, so a recycled row reports the item it
                // currently shows.
                root.setOnClickListener { onItemClick(data) }
            }
        }
    }
}
