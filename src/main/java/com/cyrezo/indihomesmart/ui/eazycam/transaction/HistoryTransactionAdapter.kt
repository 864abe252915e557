/*
 * Shows a list of EazyCam purchase transactions in a RecyclerView, one card per order. New lists
 * go through ListAdapter, whose DiffUtil callback matches entries by id and rebinds a row when its
 * item is no longer equal to the old one. Each bind shows the order date, the total price, and the
 * first product detail's name, quantity and image. It then picks a coloured status label from the
 * order status and the shipping status. Tapping a card passes its item to the onItemClicked
 * callback supplied by the owner.
 */
package com.cyrezo.indihomesmart.ui.eazycam.transaction

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.databinding.ItemHistoryTransactionBinding
import com.cyrezo.indihomesmart.common.domain.model.ProductEazyCamDomain
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import timber.log.Timber

class HistoryTransactionAdapter(
    val dateHelper: DateHelper,
    val onItemClicked: (ProductEazyCamDomain?) -> Unit
) : ListAdapter<ProductEazyCamDomain, HistoryTransactionAdapter.HistoryTransactionViewHolder>(
    object : DiffUtil.ItemCallback<ProductEazyCamDomain>() {
        override fun areItemsTheSame(
            oldItem: ProductEazyCamDomain,
            newItem: ProductEazyCamDomain
        ): Boolean {
            // The same id means the same transaction, so DiffUtil updates or moves the row instead
            // of removing it and inserting a new one.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ProductEazyCamDomain,
            newItem: ProductEazyCamDomain
        ): Boolean {
            // Uses equals, so any differing field makes DiffUtil rebind the row.
            return oldItem == newItem
        }

    }
) {

    inner class HistoryTransactionViewHolder(val itemBinding: ItemHistoryTransactionBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun onBind(item: ProductEazyCamDomain?) {
            itemBinding.apply {
                // A null createdAt becomes an empty string before formatting, so dateHelper always
                // receives a non-null value.
                tvDateTransaction.text = dateHelper.formatDate(item?.createdAt.orEmpty())
                // Only the first product detail is shown on the card, even when the order holds
                // several.
                tvCameraName.text = item?.productDetail?.get(0)?.nameDevice
                tvQty.text =
                    String.format("%s Pcs", item?.productDetail?.get(0)?.quantity.toString())
                // A missing totalPrice is passed to toIDR as 0 rather than leaving the total
                // blank.
                tvTotal.text = StringFormatter().toIDR(item?.totalPrice ?: 0)

                // Status label and colours follow the order status and the shipping status
                tvStatus.visibility = View.VISIBLE
                // Branches are tried in order and the first match wins. The label is made visible
                // first because a recycled row may have been hidden by the else branch for an
                // earlier item. For example, status onprocess with shippingStatus ondelivery fails
                // the first branch and shows Sedang Dikirim in orange.
                when {
                    item?.status == "onprocess" && item?.shippingStatus == "onprocess" -> {
                        tvStatus.text = "Pesanan Disiapkan"
                        tvStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#D4E2FF"))
                        tvStatus.setTextColor(Color.parseColor("#2970FF"))
                    }
                    item?.status == "onprocess" && item?.shippingStatus == "ondelivery" -> {
                        tvStatus.text = "Sedang Dikirim"
                        tvStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFF0B3"))
                        tvStatus.setTextColor(Color.parseColor("#EB8000"))
                    }
                    // Three shipping states share one received label with green colours.
                    item?.status == "onprocess" && (
                            item?.shippingStatus == "delivered" ||
                            item?.shippingStatus == "received" ||
                            item?.shippingStatus == "complete"
                            ) -> {
                        tvStatus.text = "Pesanan Diterima"
                        tvStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E3FCEF"))
                        tvStatus.setTextColor(Color.parseColor("#36B37E"))
                    }
                    // This is reached only when no onprocess branch matched, and a complete status
                    // shows this label whatever the shipping status is.
                    item?.status == "complete" -> {
                        tvStatus.text = "Pesanan Selesai"
                        tvStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E3FCEF"))
                        tvStatus.setTextColor(Color.parseColor("#36B37E"))
                    }
                    // Both canceled and fail map to the same red label with white text.
                    item?.status == "canceled" || item?.status == "fail" -> {
                        tvStatus.text = "Pesanan Dibatalkan"
                        tvStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#D12030"))
                        tvStatus.setTextColor(Color.WHITE)
                    }
                    else -> {
                        // Any other combination, such as onprocess with an unlisted shipping
                        // status, or a null item, hides the label but keeps its space in the
                        // layout and logs both statuses.
                        tvStatus.visibility = View.INVISIBLE
                        Timber.tag("CEK").i("${item?.status} & ${item?.shippingStatus}")
                    }
                }

                // Loads the first image of the first product, or an empty string when there is
                // none, and shows the placeholder while the request is pending.
                Glide.with(itemBinding.root.context)
                    .load(item?.productDetail?.get(0)?.imageDetail?.firstOrNull() ?: "")
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.img_error_placeholder)
                    )
                    .into(ivEazycam)

                // The listener is set again on every bind, so a recycled row reports the item it
                // currently shows.
                root.setOnClickListener {
                    onItemClicked(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryTransactionViewHolder {
        val view =
            ItemHistoryTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryTransactionViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryTransactionViewHolder, position: Int) {
        // getItem reads from the list most recently submitted to the ListAdapter.
        holder.onBind(getItem(position))
    }
}
