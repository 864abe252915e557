/*
 * Shows a fixed list of products as small cards. Each bind formats prices with
 * StringFormatter.toIDR and shows the discount views only for a non-zero discount. It loads the
 * store and product images with Glide and passes a tapped card's product to onItemCLicked.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyrezo.indihomesmart.common.data.source.remote.response.Product
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.databinding.ItemProductSmallBinding

class BestSellingAdapter(
    private val deviceList: List<Product>,
    private val formatter: StringFormatter
): RecyclerView.Adapter<BestSellingAdapter.ProductViewHolder>() {

    /**
     * Read only when a card is tapped, so setting it after the list is shown still takes effect.
     */
    var onItemCLicked: ((Product) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ItemProductSmallBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.onBind(deviceList[position])
    }

    override fun getItemCount() = deviceList.size

    inner class ProductViewHolder(private val itemBinding: ItemProductSmallBinding): RecyclerView.ViewHolder(itemBinding.root) {
        fun onBind(deviceData: Product) {
            // Zero and null both count as no discount and hide both discount views. A discount of
            // 15 shows "15%" and the struck-through price.
            if(deviceData.discount == 0 || deviceData.discount == null){
                itemBinding.apply {
                    tvDiscountValue.visibility = View.GONE
                    tvTotalPrice.visibility = View.GONE
                }
            }else{
                itemBinding.apply {
                    tvTotalPrice.visibility = View.VISIBLE
                    // The strike flag is added but never cleared. When a recycled card gets an
                    // item with no discount, this view is hidden instead.
                    tvTotalPrice.paintFlags = tvTotalPrice.paintFlags or STRIKE_THRU_TEXT_FLAG
                    tvTotalPrice.text = formatter.toIDR(deviceData.price)
                    tvDiscountValue.visibility = View.VISIBLE
                    tvDiscountValue.text = "${deviceData.discount}%"
                }
            }

            itemBinding.apply {
                // The total price is always shown, while the plain price appears only as the
                // struck-through value.
                tvPrice.text = formatter.toIDR(deviceData.totalPrice)
                tvProductName.text = deviceData.name
                tvLocation.text = deviceData.location
                tvStoreName.text = deviceData.brand
                Glide.with(itemView.context)
                    .load(deviceData.icon_brand)
                    .into(ivStore)
                Glide.with(itemView.context)
                    .load(deviceData.icon)
                    .into(ivProduct)
                // Reset on every bind so a recycled card reports its current product.
                cardParent.setOnClickListener {
                    onItemCLicked?.invoke(deviceData)
                }
            }
        }
    }
}
