/*
 * Shows EazyCam rental orders as a list of cards and reports an order's invoice number through a
 * callback when the card or its detail button is tapped. ListAdapter handles list diffing,
 * matching rows by order id. Each view holder colours a status badge from the service status text,
 * then fills the billing, device, invoice and total fields and loads the first image with Glide.
 * The holder saves the badge's layout defaults when it is built, so a status that matches no known
 * value can restore them on a recycled row.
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
import java.util.Locale

class EazyRentalDeviceAdapter(
    val stringFormatter: StringFormatter,
    val onSeeDetailClicked: (invoiceNumber: String?) -> Unit
) : ListAdapter<OrderEazyCamDomain, EazyRentalDeviceAdapter.RentalDeviceViewHolder>(object : DiffUtil.ItemCallback<OrderEazyCamDomain>() {
    /**
     * Rows with the same id are treated as the same order, so a changed order is rebound in place
     * rather than removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: OrderEazyCamDomain, newItem: OrderEazyCamDomain): Boolean {
        return oldItem.id == newItem.id
    }
    override fun areContentsTheSame(oldItem: OrderEazyCamDomain, newItem: OrderEazyCamDomain): Boolean {
        // Uses the model's equals, and a row is rebound only when it reports a difference.
        return oldItem == newItem
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RentalDeviceViewHolder =
        RentalDeviceViewHolder(
            ItemRentalDeviceListBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )

    override fun onBindViewHolder(holder: RentalDeviceViewHolder, position: Int) {
        holder.onBind(getItem(position))
    }

    inner class RentalDeviceViewHolder(val itemBinding: ItemRentalDeviceListBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * These defaults are captured once, from the freshly inflated layout, before any bind
         * changes them. Recycled views keep the last colours set, so the else branch needs these
         * values to undo an earlier coloured status.
         */
        private val defaultStatusTint = itemBinding.clStatus.backgroundTintList
        private val defaultStatusTextColors = itemBinding.tvStatus.textColors
        private val defaultStatusIcon = itemBinding.ivStatus.drawable

        fun onBind(data: OrderEazyCamDomain?) {
            data?.let {
                itemBinding.apply {

                    val paymentMethod = it.paymentMethod
                    when {
                        // Both sides are lowercased, so "LAYANAN AKTIF" matches the green case. A
                        // null status yields null, equals returns false, and the row falls through
                        // to the default style.
                        it.status_layanan?.lowercase(Locale.ROOT).equals("Layanan Aktif".lowercase()) -> {
                            clStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#D1FADF"))
                            tvStatus.setTextColor(Color.parseColor("#027A48"))
                            ivStatus.setImageResource(R.drawable.checklist_circle_green)

                        }
                        it.status_layanan?.lowercase(Locale.ROOT).equals("Layanan Tidak Aktif".lowercase()) -> {
                            clStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#D0D5DD"))
                            tvStatus.setTextColor(Color.parseColor("#475467"))
                            ivStatus.setImageResource(R.drawable.warning_grey)
                        }
                        it.status_layanan?.lowercase(Locale.ROOT).equals("Layanan Sedang Diproses".lowercase()) -> {
                            clStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FEEFC6"))
                            tvStatus.setTextColor(Color.parseColor("#DC6803"))
                            ivStatus.setImageResource(R.drawable.clock_exclamation)

                        }
                        it.status_layanan?.lowercase(Locale.ROOT).equals("Terisolir - Segera Bayar Tagihan".lowercase()) -> {
                            clStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FEE4E2"))
                            tvStatus.setTextColor(Color.parseColor("#E60021"))
                            ivStatus.setImageResource(R.drawable.warning_red)
                        }
                        else -> {
                            // Covers null and any status text outside the four known values.
                            clStatus.backgroundTintList = defaultStatusTint
                            tvStatus.setTextColor(defaultStatusTextColors)
                            ivStatus.setImageDrawable(defaultStatusIcon)
                        }
                    }

                    // The raw status text is shown as given, and a null status leaves the badge
                    // empty.
                    tvStatus.text = it.status_layanan

                    // Show the channel name without its first word, or the full name as fallback
                    val billingName = paymentMethod?.channelName?.substringAfter(" ")
                    // substringAfter returns the whole string when there is no space, so "Virtual
                    // Account BCA" becomes "Account BCA" and "BCA" stays "BCA".
                    tvBillingName.text = billingName ?: data.paymentMethod?.channelName
                    tvName.text = data.deviceName
                    tvInvoiceNumber.text = data.invoiceNumber
                    // A missing total is shown as zero rather than left blank.
                    tvTotal.text = stringFormatter.toIDR(data.total ?: 0)
                    // With no image URLs an empty string is loaded, and the placeholder is shown
                    // while the request is pending.
                    Glide.with(itemBinding.root.context)
                        .load(data.imageUrl?.firstOrNull().orEmpty())
                        .apply(RequestOptions().placeholder(R.drawable.img_error_placeholder))
                        .into(ivCam)
                }
            }

            // Listeners are set outside the null check and replaced on every bind, so a recycled
            // holder reports the current row's invoice number, or null when the item is null.
            itemBinding.btnSeeDetail.setOnClickListener {
                onSeeDetailClicked(data?.invoiceNumber)
            }
            itemBinding.root.setOnClickListener {
                onSeeDetailClicked(data?.invoiceNumber)
            }
        }
    }
}
