/*
 * Lists sockets by name in a RecyclerView and reports the socket of a tapped row through the
 * constructor callback.
 */
package com.cyrezo.tuya.presentation.devices.socketext.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.tuya.databinding.ItemSocketExtPickerBinding
import com.cyrezo.tuya.domain.model.SocketData

class SocketPickerAdapter(private val onItemClick: (SocketData) -> Unit) : RecyclerView.Adapter<SocketPickerAdapter.ViewHolder>() {

    var items: List<SocketData> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws the whole list, because no per-item change is worked out.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemSocketExtPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    inner class ViewHolder(private val view: ItemSocketExtPickerBinding) : RecyclerView.ViewHolder(view.root) {
        fun bind(item: SocketData) = with(view) {
            // The listener is set again on each bind, so a recycled row reports the socket it
            // shows now and not an earlier one.
            root.setOnClickListener { onItemClick.invoke(item) }
            tvSocketName.text = item.name
        }
    }
}
