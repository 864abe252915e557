/*
 * Lists sharing accounts by username and passes the tapped account to the onClick callback given
 * at construction.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.domain.model.SharingDataModel
import com.cyrezo.indihomesmart.databinding.ItemAccountSharingBinding

class SharingListAdapter(
    private val onClick: (SharingDataModel) -> Unit
) : RecyclerView.Adapter<SharingListAdapter.ViewHolder>() {

    /**
     * Assigning a new list redraws every row at once, with no per-item diffing.
     */
    var items = listOf<SharingDataModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated against the parent without being attached, so it keeps the
        // RecyclerView's layout params while RecyclerView adds it itself.
        val binding = ItemAccountSharingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemAccountSharingBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: SharingDataModel) {
            binding.tvNameAccount.text = data.username
            // A fresh click listener on each bind ties the row to its current account after
            // recycling.
            binding.root.setOnClickListener {
                onClick(data)
            }
        }
    }
}
