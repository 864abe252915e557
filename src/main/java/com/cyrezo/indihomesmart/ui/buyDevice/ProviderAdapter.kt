/*
 * Lists providers as selectable items in a RecyclerView, with one selected row tracked by
 * selectedPosition. setData replaces the list and updateData moves the selection, and both redraw
 * every row. Each bind writes isSelected on that row's ProviderData and styles the name
 * orange-stroked when selected or gray otherwise. A tap passes the provider name and row position
 * to onItemClick. The adapter does not change the selection on a tap by itself; only updateData
 * moves it.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProviderData
import com.cyrezo.indihomesmart.databinding.ItemProviderBinding

class ProviderAdapter : RecyclerView.Adapter<ProviderAdapter.ProviderViewHolder>() {

    private var list = listOf<ProviderData>()

    /**
     * This starts at 0, so the first provider shows as selected right after setData. With an empty
     * list, no row is bound.
     */
    var selectedPosition = 0

    var onItemClick: ((String, Int) -> Unit)? = null

    fun setData(list: List<ProviderData>) {
        this.list = list

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderViewHolder {
        val itemBinding =
            ItemProviderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProviderViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ProviderViewHolder, position: Int) {
        holder.onBind(list[position])
    }

    override fun getItemCount() = list.size

    inner class ProviderViewHolder(private val itemBinding: ItemProviderBinding) :
        ViewHolder(itemBinding.root) {
        fun onBind(provider: ProviderData) {
            // The flag is written from absoluteAdapterPosition just before it is read, so the
            // styling always follows selectedPosition. For example, with selectedPosition 2, rows
            // 0, 1 and 3 get false and row 2 gets true.
            list[absoluteAdapterPosition].isSelected = absoluteAdapterPosition == selectedPosition

            if (provider.isSelected) {
                itemBinding.tvProviderName.background =
                    ContextCompat.getDrawable(itemBinding.root.context, R.drawable.bg_orange_stroked)
                itemBinding.tvProviderName.setTextColor(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        R.color.color_EA001E
                    )
                )
            } else {
                itemBinding.tvProviderName.background =
                    ContextCompat.getDrawable(
                        itemBinding.root.context,
                        R.drawable.bg_white_stroked_gray
                    )
                itemBinding.tvProviderName.setTextColor(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        R.color.color_8C8F93
                    )
                )
            }

            itemBinding.tvProviderName.text = provider.providerName

            itemBinding.root.setOnClickListener {
                // The position is read when the tap happens, not captured at bind time.
                onItemClick?.invoke(provider.providerName, absoluteAdapterPosition)
            }
        }
    }

    fun updateData(position: Int) {
        selectedPosition = position

        notifyDataSetChanged()
    }
}
