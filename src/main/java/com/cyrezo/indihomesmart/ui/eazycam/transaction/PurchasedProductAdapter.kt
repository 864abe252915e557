/*
 * Lists the products of one EazyCam order in a RecyclerView, each row showing the name, formatted
 * price, quantity and first image. Submitted lists are diffed by product detail id and by equals,
 * and prices are formatted by the injected formatter.
 */
package com.cyrezo.indihomesmart.ui.eazycam.transaction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.ProductDetailEazyCamDomain
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.databinding.ItemPurchasedEazycamBinding

class PurchasedProductAdapter(
    val formatter: StringFormatter
) : ListAdapter<ProductDetailEazyCamDomain, PurchasedProductAdapter.ProductAdapterViewHolder>(
    object : DiffUtil.ItemCallback<ProductDetailEazyCamDomain>() {
        override fun areItemsTheSame(
            oldItem: ProductDetailEazyCamDomain,
            newItem: ProductDetailEazyCamDomain
        ): Boolean {
            // Rows with the same id are treated as the same product across submitted lists.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ProductDetailEazyCamDomain,
            newItem: ProductDetailEazyCamDomain
        ): Boolean {
            return oldItem == newItem
        }

    }
) {

    inner class ProductAdapterViewHolder(val itemBinding: ItemPurchasedEazycamBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun onBind(product: ProductDetailEazyCamDomain?) {
            itemBinding.apply {
                tvName.text = product?.nameDevice
                // A null price is formatted as 0.
                tvPrice.text = formatter.toIDR(product?.price ?: 0)
                // The quantity gets a Pcs suffix, so a quantity of 2 is shown as 2 Pcs.
                tvQty.text = String.format("%s Pcs", product?.quantity)
                // Only the first image is loaded, and the product_eazy_cam drawable is shown while
                // it loads.
                Glide.with(root.context)
                    .load(product?.imageDetail?.firstOrNull())
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.product_eazy_cam)
                    )
                    .into(ivCam)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductAdapterViewHolder {
        val itemBinding = ItemPurchasedEazycamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductAdapterViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ProductAdapterViewHolder, position: Int) {
        // Binds the item at this position from the currently submitted list.
        holder.onBind(getItem(position))
    }
}
