/*
 * Shows a list of strings in a RecyclerView and marks the row equal to current with a checklist
 * background. The owner calls setSelected before binding, and onBindViewHolder compares each item
 * with current. A tap on the row layout highlights that row at once and hands its text to
 * BottomSheetListener.getData.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cyrezo.indihomesmart.R

class BottomSheetAdapter(
    var context: Context,
    var data: ArrayList<String>,
    var listener: BottomSheetListener
) : RecyclerView.Adapter<BottomSheetAdapter.MyHolder>() {

    var current = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bottom_sheet, null)
        return MyHolder(view)
    }

    fun setSelected(str: String) {
        current = str
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override

    fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = data[position]
        holder.nameTxt.text = item
        // Recycled holders need the else branch, because resource 0 clears a checklist left from
        // an earlier row. With data [A, B] and current B, only B is drawn checked.
        if (item == current) {
            holder.nameTxt.setBackgroundResource(R.drawable.ic_hover_checklist)
        } else {
            holder.nameTxt.setBackgroundResource(0)
        }

        // Does not change current or rebind other rows, so a row checked earlier stays checked
        // until the list is rebound.
        holder.layItem.setOnClickListener {
            with(holder) {
                nameTxt.setBackgroundResource(R.drawable.ic_hover_checklist)
                listener.getData(item)
            }
        }

        holder.setItemClickListener(object : MyHolder.ItemClickListener {
            override fun onItemClick(v: View, pos: Int) {
                notifyDataSetChanged()
            }
        })
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener{
        var nameTxt: TextView
        var layItem: RelativeLayout
        lateinit var myItemClickListener: ItemClickListener

        init {
            layItem = itemView.findViewById(R.id.v_layout)
            nameTxt = itemView.findViewById(R.id.tv_name)
        }

        fun setItemClickListener(ic: ItemClickListener) {
            this.myItemClickListener = ic
        }

        override fun onClick(v: View) {
            this.myItemClickListener.onItemClick(v, layoutPosition)
        }

        interface ItemClickListener {
            fun onItemClick(v: View, pos: Int)
        }
    }

    /**
     * Receives the text of the tapped row.
     */
    interface BottomSheetListener {
        fun getData(ag: String)
    }
}
