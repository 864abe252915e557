/*
 * Renders a list of camera cloud-service orders in a RecyclerView, one card per
 * OrderEazyCamDomain. ListAdapter diffs each submitted list with the callback below, matching rows
 * by id and rebinding them when the objects differ. Each view holder saves the layout's default
 * status badge styling when it is created. onBind then chooses colours and an icon from the status
 * text, fills the card, and sends taps on the card or its detail button to onSeeDetailClicked with
 * the invoice number.
 */
package com.cyrezo.indihomesmart.ui.eazycam

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.OrderEazyCamDomain
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.databinding.ItemRentalDeviceListBinding

class EazyCamCloudServiceAdapter(
    val stringFormatter: StringFormatter,
    val onSeeDetailClicked: (invoiceNumber: String?) -> Unit
) :
    ListAdapter<OrderEazyCamDomain, EazyCamCloudServiceAdapter.EazyCamCloudServiceViewHolder>(
        object : DiffUtil.ItemCallback<OrderEazyCamDomain>() {
            override fun areItemsTheSame(
                oldItem: OrderEazyCamDomain,
                newItem: OrderEazyCamDomain
            ): Boolean {
                // Identity rests on id alone, so an order whose other fields change keeps its row
                // and is only rebound.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: OrderEazyCamDomain,
                newItem: OrderEazyCamDomain
            ): Boolean {
                // Relies on OrderEazyCamDomain's equals, so any difference it detects triggers a
                // rebind of that row.
                return oldItem == newItem
            }
        }
    ) {

    inner class EazyCamCloudServiceViewHolder(val itemBinding: ItemRentalDeviceListBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Captured once at creation, before any bind has changed the views, so the else branch
         * below can clear colours left from a previous order when this holder is recycled.
         */
        private val defaultStatusTint = itemBinding.clStatus.backgroundTintList
        private val defaultStatusTextColors = itemBinding.tvStatus.textColors
        private val defaultStatusIcon = itemBinding.ivStatus.drawable

        fun onBind(data: OrderEazyCamDomain?) {
            // A null item binds nothing. Matching ignores case because both sides are lowercased,
            // so "LAYANAN AKTIF" and "layanan aktif" both take the green branch; the two inactive
            // wordings share the grey styling.
            data?.let { data ->

                when (data.status_layanan?.lowercase()) {
                    "Layanan Aktif".lowercase() -> {
                        itemBinding.clStatus.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#D1FADF"))
                        itemBinding.tvStatus.setTextColor(Color.parseColor("#027A48"))
                        itemBinding.ivStatus.setImageResource(R.drawable.checklist_circle_green)
                    }

                    "Layanan Tidak Aktif".lowercase(), "Layanan Belum Aktif".lowercase() -> {
                        itemBinding.clStatus.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#D0D5DD"))
                        itemBinding.tvStatus.setTextColor(Color.parseColor("#475467"))
                        itemBinding.ivStatus.setImageResource(R.drawable.warning_grey)
                    }

                    "Layanan Sedang Diproses".lowercase() -> {
                        itemBinding.clStatus.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#FEEFC6"))
                        itemBinding.tvStatus.setTextColor(Color.parseColor("#DC6803"))
                        itemBinding.ivStatus.setImageResource(R.drawable.clock_exclamation)
                    }

                    "Terisolir - Segera Bayar Tagihan".lowercase() -> {
                        itemBinding.clStatus.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#FEE4E2"))
                        itemBinding.tvStatus.setTextColor(Color.parseColor("#E60021"))
                        itemBinding.ivStatus.setImageResource(R.drawable.warning_red)
                    }

                    else -> {
                        itemBinding.clStatus.backgroundTintList = defaultStatusTint
                        itemBinding.tvStatus.setTextColor(defaultStatusTextColors)
                        itemBinding.ivStatus.setImageDrawable(defaultStatusIcon)
                    }
                }

                // A status matching no branch above, or null, still sets this text and restores the
                // layout's own badge tint, text colour and icon.
                itemBinding.tvStatus.text = data.status_layanan

                // Loads a bundled drawable rather than a URL, with the placeholder shown until
                // Glide delivers it.
                Glide.with(itemBinding.root.context)
                    .load(R.drawable.ic_cloud_eazy_cam)
                    .apply(RequestOptions().placeholder(R.drawable.img_error_placeholder))
                    .into(itemBinding.ivCam)
                // Show the channel name without its first word, or the full name as fallback
                val billingName = data.paymentMethod?.channelName?.substringAfter(" ")
                    ?: data.paymentMethod?.channelName
                // substringAfter returns the whole string when there is no space, so "Transfer"
                // stays "Transfer" while "Bank Transfer" becomes "Transfer".
                itemBinding.tvBillingName.text = billingName
                itemBinding.tvName.text = data.deviceName
                // A missing total is shown as zero through toIDR rather than left blank.
                itemBinding.tvTotal.text = stringFormatter.toIDR(data.total ?: 0)
                itemBinding.tvInvoiceNumber.text = data.invoiceNumber
                // Listeners are set again on every bind, so a recycled holder reports the invoice
                // number of the order it now shows.
                itemBinding.btnSeeDetail.setOnClickListener { onSeeDetailClicked(data.invoiceNumber) }
                itemBinding.root.setOnClickListener { onSeeDetailClicked(data.invoiceNumber) }
            }
        }

    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EazyCamCloudServiceViewHolder {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding =
            ItemRentalDeviceListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EazyCamCloudServiceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EazyCamCloudServiceViewHolder, position: Int) {
        // currentList is the list ListAdapter last applied after diffing, so each position lines
        // up with the rows on screen.
        holder.onBind(currentList[position])
    }


}
