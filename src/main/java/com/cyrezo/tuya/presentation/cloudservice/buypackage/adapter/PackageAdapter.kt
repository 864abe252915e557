/*
 * Lists purchasable cloud packages through ListAdapter, so the caller submits whole lists and
 * DiffUtil updates only the rows that changed. VH.onBind fills in the package name and an optional
 * recommendation badge. It then fills the price block: with a nonzero discount it shows the
 * percent and the struck-through price next to finalPrice, otherwise only finalPrice. A tap passes
 * the row's ProductCloud to onItemClicked, which the owner assigns after construction.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductCloud
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ItemNewPackageListBinding

class PackageAdapter(private val stringFormatter: StringFormatter) : ListAdapter<ProductCloud, PackageAdapter.VH>(object : DiffUtil.ItemCallback<ProductCloud>() {
    /**
     * Rows are matched by id, so a changed package that keeps its id is rebound in place rather
     * than removed and reinserted; its contents are then compared with ==.
     */
    override fun areItemsTheSame(oldItem: ProductCloud, newItem: ProductCloud): Boolean = newItem.id == oldItem.id

    override fun areContentsTheSame(oldItem: ProductCloud, newItem: ProductCloud): Boolean = newItem == oldItem

}) {

    inner class VH(private val itemBinding: ItemNewPackageListBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun onBind(productCloud: ProductCloud?) {
            productCloud?.apply {
                itemBinding.tvActivePeriod.text = name
                // Only recommended packages get the badge, with its text and yellow background set
                // on each bind; the discount branches that follow are the same in both cases.
                if (recommended) {
                    itemBinding.tvHighlight.visible()
                    itemBinding.tvHighlight.text = itemBinding.root.context.getString(R.string.recomendation)
                    itemBinding.tvHighlight.background = ContextCompat.getDrawable(itemBinding.root.context,R.drawable.bg_highlight_yellow)
                    if (discount != 0) {
                        itemBinding.tvDiscountValue.visible()
                        itemBinding.tvDiscountedPrice.visible()
                        // Example: discount 20 shows "20%", price is shown struck through as the
                        // old amount, and finalPrice as the amount to pay. finalPrice comes from
                        // the item and is not computed here from price and discount.
                        itemBinding.tvDiscountValue.text = "$discount%"
                        itemBinding.tvDiscountedPrice.text = stringFormatter.toIDR(price)
                        // The strike-through flag is only ever added to this view; rows with zero
                        // discount hide the view instead of clearing the flag.
                        itemBinding.tvDiscountedPrice.paintFlags = itemBinding.tvDiscountedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        itemBinding.tvFinalPrice.text = stringFormatter.toIDR(finalPrice)
                    } else {
                        itemBinding.tvDiscountValue.gone()
                        itemBinding.tvDiscountedPrice.gone()
                        itemBinding.tvDiscountedPrice.gone()
                        itemBinding.tvFinalPrice.text = stringFormatter.toIDR(finalPrice)
                    }
                } else {
                    itemBinding.tvHighlight.gone()
                    if (discount != 0) {
                        itemBinding.tvDiscountValue.visible()
                        itemBinding.tvDiscountedPrice.visible()
                        itemBinding.tvDiscountValue.text = "$discount%"
                        itemBinding.tvDiscountedPrice.text = stringFormatter.toIDR(price)
                        itemBinding.tvDiscountedPrice.paintFlags = itemBinding.tvDiscountedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        itemBinding.tvFinalPrice.text = stringFormatter.toIDR(finalPrice)
                    } else {
                        itemBinding.tvHighlight.gone()
                        itemBinding.tvDiscountValue.gone()
                        itemBinding.tvDiscountedPrice.gone()
                        itemBinding.tvFinalPrice.text = stringFormatter.toIDR(finalPrice)
                    }
                }

                // The listener reads onItemClicked at tap time, so a callback assigned after
                // binding still gets the click; while it is null, taps do nothing.
                itemBinding.root.setOnClickListener {
                    onItemClicked?.invoke(this)
                }
            }
        }
    }

    var onItemClicked: ((ProductCloud) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val itemBinding = ItemNewPackageListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(itemBinding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.onBind(currentList[position])
    }

}
