/*
 * Shows a fixed list of products as cards with only a name and an image. The list is passed in
 * when the adapter is built, and each card is bound from the product at its position. Rows have no
 * click handling.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyrezo.indihomesmart.common.data.source.remote.response.Product
import com.cyrezo.indihomesmart.databinding.ItemTopProductBinding

class TopSaleAdapter(
    private val productList: List<Product>,
) : RecyclerView.Adapter<TopSaleAdapter.TopSaleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopSaleViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the list itself.
        val itemBUnding =
            ItemTopProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopSaleViewHolder(itemBUnding)
    }

    override fun onBindViewHolder(holder: TopSaleViewHolder, position: Int) {
        holder.onBind(productList[position])
    }

    override fun getItemCount(): Int = productList.size

    class TopSaleViewHolder(
        private val itemBinding: ItemTopProductBinding,
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun onBind(topSale: Product) {
            itemBinding.tvName.text = topSale.name
            // Glide loads the product icon into the row image, using the row's context as its
            // lifecycle scope.
            Glide.with(itemBinding.root.context).load(topSale.icon).into(itemBinding.ivTopProduct)
        }
    }
}
