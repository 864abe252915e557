/*
 * Shows a checkable list of devices, each with a thumbnail and name, and reports selection changes
 * to the listener by serial number. A tap on the row flips the checkbox and then goes through the
 * same holder click handler that a direct checkbox tap uses. That handler passes the row's layout
 * position to the item listener installed during binding. The item listener writes the checked
 * state back into the shared list's toggleSelected flag before telling the listener to add or
 * remove the serial. Every change then redraws the whole list, so each row's checkbox is reset
 * from toggleSelected.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceType
import java.util.ArrayList

class DevicePriviledgeAdapter(
    var context: Context,
    var data: ArrayList<DeviceData>,
    var listener: AlergyListener
) : RecyclerView.Adapter<DevicePriviledgeAdapter.MyHolder>() {
    interface AlergyListener {
        fun appendAlergies( ag: String)
        fun removeAlergies( ag: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sharing_device_list,null)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val dataModel : DeviceData = data[position]
        // Cameras without a thumbnail fall back to a bundled default icon, while other device
        // types always go to Glide.
        if (dataModel.deviceType == DeviceType.CAMERA) {
            if(dataModel.thumbnail.isNullOrEmpty()){
                holder.image.setImageResource(R.drawable.ic_default_camera)
            }else{
                Glide.with(context).load(dataModel.thumbnail).into(holder.image)
            }
        } else {
            Glide.with(context).load(dataModel.thumbnail).into(holder.image)
        }
        // The checkbox is restored from the model because recycled holders may still carry another
        // row's state.
        holder.myCheckBox.isChecked = dataModel.toggleSelected
        holder.nameTxt.text = data[position].deviceName
        // A row tap toggles the box first, so the handler below reads the new state.
        holder.layItem.setOnClickListener {
            holder.myCheckBox.isChecked = !holder.myCheckBox.isChecked
            holder.onClick(holder.myCheckBox!!)
        }
        // This listener is replaced on every bind, and holder.onClick needs it to be set because
        // the field is lateinit.
        holder.setItemClickListener(object : MyHolder.ItemClickListener {
            override fun onItemClick(v: View, pos: Int) {
                val cb = v as AppCompatCheckBox
                if (cb.isChecked) {
                    data[pos].toggleSelected = true
                    listener.appendAlergies(data[position].serialNumber)
                } else if (!cb.isChecked) {
                    data[pos].toggleSelected = false
                    listener.removeAlergies(data[pos].serialNumber)
                }
                // Rebinds all rows so that every checkbox matches toggleSelected.
                notifyDataSetChanged()
            }
        })
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        lateinit var myItemClickListener: ItemClickListener
        var image: ImageView
        var layItem: RelativeLayout
        var nameTxt: TextView
        var myCheckBox: AppCompatCheckBox

        init {
            image = itemView.findViewById(R.id.iv_device)
            layItem = itemView.findViewById(R.id.v_device)
            nameTxt = itemView.findViewById(R.id.tv_name)
            myCheckBox = itemView.findViewById(R.id.cb_select)
            myCheckBox.setOnClickListener(this)
        }

        fun setItemClickListener(ic: ItemClickListener) {
            myItemClickListener = ic
        }

        override fun onClick(v: View) {
            myItemClickListener.onItemClick(v, layoutPosition)
        }

        interface ItemClickListener {
            fun onItemClick(v: View, pos: Int)
        }
    }
}
