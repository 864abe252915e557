/*
 * Renders invoices as transaction-history rows in a RecyclerView. setData replaces the backing
 * list and redraws every row. onBindViewHolder hands the invoice at each position to
 * VHolder.onBind, which picks one of three layouts by payment channel name and fills in the price,
 * status, note and date. Tapping a row passes the invoice and its raw status string to the
 * callback supplied by the caller.
 */
package com.cyrezo.tuya.presentation.cloudservice.transactionhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.data.source.remote.response.Invoice
import com.cyrezo.indihomesmart.common.databinding.ItemTransactionHistoryBinding
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R

class InvoiceListAdapter(
    private val formatter: StringFormatter,
    private val dateHelper: DateHelper,
    private val onItemClicked: (invoice: Invoice, status: String) -> Unit
) : RecyclerView.Adapter<InvoiceListAdapter.VHolder>() {

    /**
     * setData copies entries into this list rather than keeping the caller's list, so later
     * changes to that list reach the rows only through another setData call.
     */
    private var list = mutableListOf<Invoice>()

    fun setData(list: List<Invoice>) {
        this.list.clear()
        this.list.addAll(list)
        // Every row is rebound because no diff is computed; an empty input leaves zero rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
        val binding =
            ItemTransactionHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VHolder(binding)
    }

    override fun onBindViewHolder(holder: VHolder, position: Int) {
        val item = list[position]
        holder.onBind(item)
    }

    override fun getItemCount(): Int = list.size

    inner class VHolder(private val itemBinding: ItemTransactionHistoryBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Only the card-payment branch writes and reads this; every outcome of that branch
         * overwrites it before use, so a recycled holder's old value never shows.
         */
        private var noteStatus: String = ""
        fun onBind(invoice: Invoice) {
            // The listener is reassigned on each bind so a recycled row reports its current
            // invoice; the status sent is the raw value such as complete, not the displayed label.
            itemBinding.root.setOnClickListener {
                onItemClicked.invoke(
                    invoice, invoice.status
                )
            }
            // VOUCHER must match exactly, while the postpaid check below ignores case.
            if (invoice.paymentMethod.channelName == "VOUCHER") {
                itemBinding.tvTrxPrice.gone()
                itemBinding.tvTrxStatus.text =
                    itemBinding.root.context.getString(R.string.activation_voucher_success)
                itemBinding.tvTrxNote.text =
                    "Aktivasi Layanan Cloud ${invoice.productDetail.name} telah berhasil"
            } else if (invoice.paymentMethod.channelName.equals(
                    "POSTPAID INDIHOME",
                    true
                )
            ) {
                itemBinding.tvTrxPrice.gone()
                itemBinding.tvTrxNote.text =
                    "Aktivasi Layanan Cloud ${invoice.productDetail.name} telah berhasil"
                // Any other status maps to an empty label, leaving the status line ending in a
                // trailing space.
                val status: String = when (invoice.status) {
                    "complete" -> "Berhasil"
                    "canceled" -> "Dibatalkan"
                    "fail" -> "Gagal"
                    else -> {
                        ""
                    }
                }
                itemBinding.tvTrxStatus.text = "Transaksi Cloud Postpaid IndiHome $status"
            } else {
                // Made visible again because a recycled holder may last have shown a voucher or
                // postpaid invoice, which hide the price.
                itemBinding.tvTrxPrice.visible()
                itemBinding.tvTrxPrice.text = formatter.toIDR(invoice.totalPrice)
                // onprocess shows the same text as complete; unknown statuses clear both texts so
                // nothing from a previous bind remains.
                when (invoice.status) {
                    "pending" -> {
                        itemBinding.tvTrxStatus.text =
                            itemBinding.root.context.getString(R.string.payment_pending)
                        noteStatus = "perlu segera diselesaikan"
                    }
                    "onprocess" -> {
                        itemBinding.tvTrxStatus.text =
                            itemBinding.root.context.getString(R.string.transaction_success)
                        noteStatus = "telah berhasil"
                    }
                    "complete" -> {
                        itemBinding.tvTrxStatus.text =
                            itemBinding.root.context.getString(R.string.transaction_success)
                        noteStatus = "telah berhasil"
                    }
                    "canceled" -> {
                        itemBinding.tvTrxStatus.text =
                            itemBinding.root.context.getString(R.string.transaction_cancelled)
                        noteStatus = "gagal"
                    }
                    "fail" -> {
                        itemBinding.tvTrxStatus.text =
                            itemBinding.root.context.getString(R.string.transaction_failed)
                        noteStatus = "gagal"
                    }
                    else -> {
                        itemBinding.tvTrxStatus.text = ""
                        noteStatus = ""
                    }
                }
                itemBinding.tvTrxNote.text =
                    "Pembelian Layanan Cloud ${invoice.productDetail.name} $noteStatus"
            }
            // Set in every branch so a recycled row never keeps an older invoice's date.
            itemBinding.tvTrxDate.text = dateHelper.formatExpiredDate(invoice.createdAt)
        }
    }
}
