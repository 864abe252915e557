/*
 * Shows products as small cards with price, discount, store and images, and passes taps to
 * onItemCLicked. Each item is a fixed-list entry at its position. Prices go through
 * StringFormatter.toIDR, and the discount fields change what the row shows.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyrezo.indihomesmart.common.data.source.remote.response.Product
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.databinding.ItemProductSmallBinding

class TopSellAdapter(
    private val deviceList: List<Product>,
    private val formatter: StringFormatter
) : RecyclerView.Adapter<TopSellAdapter.ProductViewHolder>() {
    /**
     * The view holder is an inner class and reads this field when a tap happens, so a handler set
     * after binding still works. If it is null, taps do nothing.
     */
    var onItemCLicked: ((Product) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val itemBinding =
            ItemProductSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.onBind(deviceList[position])
    }

    override fun getItemCount(): Int = deviceList.size

    inner class ProductViewHolder(
        private val itemBinding: ItemProductSmallBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        fun onBind(deviceData: Product) {
            // A null or zero discount hides the original price and the badge. INVISIBLE keeps
            // their layout space, so cards keep the same height.
            if (deviceData.discount == 0 || deviceData.discount == null) {
                itemBinding.tvDiscountValue.visibility = View.INVISIBLE
                itemBinding.tvTotalPrice.visibility = View.INVISIBLE
            } else {
                itemBinding.tvTotalPrice.visibility = View.VISIBLE
                // Adds the strike-through flag to the existing paint flags with a bitwise OR, so
                // other flags on the view stay set.
                itemBinding.tvTotalPrice.setPaintFlags(itemBinding.tvTotalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                itemBinding.tvTotalPrice.text = formatter.toIDR(deviceData.price)
                itemBinding.tvDiscountValue.visibility = View.VISIBLE
                // A discount of 15 shows as "15%".
                itemBinding.tvDiscountValue.text = "${deviceData.discount}%"
            }
            // totalPrice is always the main price shown, whether or not the card has a discount.
            itemBinding.tvPrice.text = formatter.toIDR(deviceData.totalPrice)
            itemBinding.tvProductName.text = deviceData.name
            itemBinding.tvLocation.text = deviceData.location
            itemBinding.tvStoreName.text = deviceData.brand

            Glide.with(itemView.context).load(deviceData.icon_brand).into(itemBinding.ivStore)
            Glide.with(itemView.context).load(deviceData.icon).into(itemBinding.ivProduct)
            // The listener is set again on every bind, so a recycled card reports the product it
            // is showing now.
            itemBinding.cardParent.setOnClickListener {
                onItemCLicked?.invoke(deviceData)
            }
        }
    }
}
