/*
 * Shows a fixed list of strings as one text row per entry. The list is passed in at construction,
 * and the adapter never changes it. Item count and positions map directly to that list, so a new
 * list needs a new adapter.
 */
package com.cyrezo.indihomesmart.ui.eazycam

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.databinding.ItemProductInfoBinding

class ProductInfoAdapter(private val infoList: List<String>) :
    RecyclerView.Adapter<ProductInfoAdapter.InfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        val binding =
            ItemProductInfoBinding.inflate(
                LayoutInflater.from(
                    parent.context,
                ),
                parent,
                false
            )
        return InfoViewHolder(binding)
    }

    override fun getItemCount(): Int = infoList.size

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        // The position always falls within the list, because getItemCount reports its size.
        holder.onBind(infoList[position])
    }

    inner class InfoViewHolder(val itemBinding: ItemProductInfoBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun onBind(info: String) {
            itemBinding.tvInfo.text = info
        }
    }

}
