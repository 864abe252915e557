/*
 * Binds a fixed list of strings to RecyclerView rows, one text line per item, for the update
 * screen's what's-new list.
 */
package com.cyrezo.indihomesmart.ui.appupdate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.databinding.ItemAppUpdateBinding

/**
 * The adapter never changes the list, so the item count and positions stay fixed for its lifetime
 * and no notify calls are needed.
 */
class AppUpdateAdapter(
    private val list: List<String>
) : RecyclerView.Adapter<AppUpdateAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemAppUpdateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    class ViewHolder(
        private val binding: ItemAppUpdateBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.tvItem.text = item
        }
    }
}
