/*
 * Shows payment channels as a single-choice list with a radio-style check on each row. The
 * selection is kept in two places that must agree: the shared lasPosition and each item's
 * isSelected flag. A tap stores its position in lasPosition, flags the item, reports it through
 * onItemClicked and rebinds every row. onBind then checks only the row whose flag is set and whose
 * position matches, and clears the flag on every other item.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataPaymentMethod
import com.cyrezo.indihomesmart.common.databinding.ItemBankListBinding
import com.cyrezo.indihomesmart.common.utils.StringFormatter

class PaymentMethodAdapter(
    private val formatter: StringFormatter,
    private var onItemClicked: (DataPaymentMethod, Int) -> Unit
) : RecyclerView.Adapter<PaymentMethodAdapter.VHolder>() {

    private var list = listOf<DataPaymentMethod>()
    /**
     * Starts at 0, so after setData an item already flagged at position 0 shows as checked, while
     * a flag at any other position is cleared on its first bind.
     */
    private var lasPosition = 0
    private var isSelected = false
    fun setData(list: List<DataPaymentMethod>) {
        this.list = list
        notifyDataSetChanged()
    }

    inner class VHolder(private val itemBinding: ItemBankListBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Read from the inflated layout before any change, so a reused row that showed a red
         * status can get its original fee color back.
         */
        private val defaultFeeColor = itemBinding.tvAdminFee.textColors

        fun onBind(dataPaymentMethod: DataPaymentMethod, position: Int) {
            val isSelected = dataPaymentMethod.isSelected ?: false
            // Example: with A at 0 and B at 1, tapping B sets lasPosition to 1. A is then
            // unchecked and its flag cleared even if it was true, and B is checked.
            if (isSelected && lasPosition == position) {
                itemBinding.btnBankCheck.background = ContextCompat.getDrawable(
                    itemBinding.root.context,
                    com.cyrezo.indihomesmart.common.R.drawable.rb_checked
                )
                dataPaymentMethod.isSelected = true
            } else {
                itemBinding.btnBankCheck.background = ContextCompat.getDrawable(
                    itemBinding.root.context,
                    com.cyrezo.indihomesmart.common.R.drawable.rb_unchecked
                )
                dataPaymentMethod.isSelected = false
            }
            // A non-empty vaStatus replaces the fee line and is drawn in red; otherwise the fee is
            // shown, with a null channelFee counted as 0.
            if (!dataPaymentMethod.vaStatus.isNullOrEmpty()) {
                itemBinding.tvAdminFee.text = dataPaymentMethod.vaStatus
                itemBinding.tvAdminFee.setTextColor(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        com.cyrezo.indihomesmart.common.R.color.color_EA001E
                    )
                )
            } else {
                itemBinding.tvAdminFee.text =
                    "Biaya Administrasi " + formatter.toIDR(dataPaymentMethod.channelFee ?: 0)
                itemBinding.tvAdminFee.setTextColor(defaultFeeColor)

            }

            Glide.with(itemBinding.root.context).load(dataPaymentMethod.channelImage)
                .into(itemBinding.ivBank)
            if (dataPaymentMethod.channelType == "VA") {
                itemBinding.tvBankName.text = dataPaymentMethod.channelName + " Virtual Account"
            } else {
                itemBinding.tvBankName.text = dataPaymentMethod.channelName
            }
            // isSelected here is the local value read at bind time, so tapping the row that is
            // already checked does nothing; the check button follows the same rule.
            itemBinding.root.setOnClickListener {
                if (!isSelected) {
                    actionClick(dataPaymentMethod)
                }
            }

            itemBinding.btnBankCheck.setOnClickListener {
                if (!isSelected) {
                    actionClick(dataPaymentMethod)
                }
            }


        }

        private fun actionClick(dataPaymentMethod: DataPaymentMethod) {
            lasPosition = absoluteAdapterPosition
            this@PaymentMethodAdapter.isSelected = true
            dataPaymentMethod.isSelected = true
            // The callback runs before notifyDataSetChanged, so it sees the new flag while the
            // rows still show the old check until they rebind.
            onItemClicked(dataPaymentMethod, absoluteAdapterPosition)
            notifyDataSetChanged()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
        val itemBinding =
            ItemBankListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: VHolder, position: Int) {
        holder.onBind(list[position], position)
    }

    override fun getItemCount(): Int = list.size

}
