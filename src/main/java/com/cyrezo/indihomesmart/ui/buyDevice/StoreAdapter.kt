/*
 * Shows a fixed list of stores in a RecyclerView, binding each store's name, location and brand
 * icon (loaded with Glide). Each row also holds a nested four-column grid of that store's top-sale
 * items, rebuilt with a new TopSaleAdapter on every bind so recycled rows never show another
 * store's products. Taps on a row's go-to-store button go to the caller through
 * onGotoStoreClicked.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyrezo.indihomesmart.common.data.source.remote.response.StoreData
import com.cyrezo.indihomesmart.databinding.ItemAvailableStoreBinding

class StoreAdapter(private val storeList: List<StoreData>) :
    RecyclerView.Adapter<StoreAdapter.StoreViewHolder>() {
    /**
     * Read at click time, not bind time, so setting it after rows are bound still works. While it
     * is null, the button does nothing.
     */
    var onGotoStoreClicked: ((StoreData) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val binding: ItemAvailableStoreBinding = ItemAvailableStoreBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return StoreViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        holder.onBind(storeList[position])
    }

    override fun getItemCount(): Int = this.storeList.size

    inner class StoreViewHolder(private val itemBinding: ItemAvailableStoreBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun onBind(storeData: StoreData) {
            itemBinding.tvStoreName.text = storeData.name
            itemBinding.tvLocation.text = storeData.location
            Glide.with(itemBinding.root.context).load(storeData.icon_brand).into(itemBinding.ivStores)
            val adapter = TopSaleAdapter(storeData.topSale)
            itemBinding.rvTopProduct.layoutManager = GridLayoutManager(itemBinding.root.context, 4)
            itemBinding.rvTopProduct.adapter = adapter
            itemBinding.btnGoToStore.setOnClickListener {
                onGotoStoreClicked?.invoke(storeData)
            }
        }
    }
}
