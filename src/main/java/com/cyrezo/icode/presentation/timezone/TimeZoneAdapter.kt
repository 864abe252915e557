/*
 * Shows time zone entries in a RecyclerView list, marks the selected one and passes the tapped
 * entry to the callback the owner supplies.
 */
package com.cyrezo.icode.presentation.timezone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyrezo.icode.data.response.TimeZoneResponse
import com.cyrezo.icode.databinding.ItemTimeZoneBinding

class TimeZoneAdapter(private val onClickListener:(TimeZoneResponse.Data)-> Unit) : RecyclerView.Adapter<TimeZoneAdapter.ViewHolder>() {

    private var items = arrayListOf<TimeZoneResponse.Data>()

    inner class ViewHolder(private val binding: ItemTimeZoneBinding,
                            private val onClickListener:(TimeZoneResponse.Data)->Unit) : RecyclerView.ViewHolder(binding.root){

        fun bind(data: TimeZoneResponse.Data) {
            binding.apply {

                tvTimezone.text = data.tzValue
                // Drops the "(tzValue) " lead from the display name. For example, tzValue "GMT+7"
                // and "(GMT+7) Jakarta" give "Jakarta"; a name without that exact lead is shown
                // whole.
                tvLocation.text = data.disPlayName.removePrefix("(" + data.tzValue + ") ")
                ivSelected.visibility = if (data.selected) View.VISIBLE else View.GONE

                root.setOnClickListener {
                    onClickListener(data)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemTimeZoneBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the list contents with the given entries and redraws every row, since no per-item
     * change is computed.
     */
    fun setData(data: ArrayList<TimeZoneResponse.Data>){
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
