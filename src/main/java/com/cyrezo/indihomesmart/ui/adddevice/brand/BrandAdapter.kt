/*
 * Shows BrandType entries as cards with the type's icon and display name, and passes the tapped
 * type to the caller's onItemClick callback. The caller supplies the list by replacing items as a
 * whole.
 */
package com.cyrezo.indihomesmart.ui.adddevice.brand

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyrezo.indihomesmart.common.domain.model.BrandType
import com.cyrezo.indihomesmart.databinding.ItemBrandBinding

class BrandAdapter(
    private val onItemClick: (BrandType) -> Unit,
) : RecyclerView.Adapter<BrandAdapter.ViewHolder>() {

    /**
     * Each assignment redraws every row through notifyDataSetChanged, with no per-item diffing, so
     * even an identical list rebinds all cards.
     */
    var items = listOf<BrandType>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class ViewHolder(
        private val binding: ItemBrandBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(brandType: BrandType) {
            binding.apply {
                ivIcon.setImageResource(brandType.iconRes)
                tvName.text = brandType.displayName
                // The listener is set again on every bind, so a recycled card reports the brand it
                // currently shows rather than an earlier one.
                cvRoot.setOnClickListener {
                    onItemClick(brandType)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemBrandBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size
}
