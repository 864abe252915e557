/*
 * Shows a list of strings in a RecyclerView, one row per entry: onCreateViewHolder inflates a
 * bullet-text row and onBindViewHolder writes list[position] into its text view.
 */
package com.cyrezo.indihomesmart.common.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.databinding.ItemBulletTextBinding

class BulletTextAdapter(val list: List<String>) : RecyclerView.Adapter<BulletTextAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemBulletTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // RecyclerView only asks for positions below getItemCount, so this index stays within
        // list.
        holder.binding.tvText.text = list[position]
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(val binding: ItemBulletTextBinding) : RecyclerView.ViewHolder(binding.root)
}
