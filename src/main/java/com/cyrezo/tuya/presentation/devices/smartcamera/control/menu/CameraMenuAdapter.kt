/*
 * Shows camera menu entries as tiles in a RecyclerView, keeping only entries marked as shown and
 * colouring each tile from its enabled and active flags. Assigning items filters the list and
 * rebinds every row. Binding connects a tile's tap to the constructor callback only when the entry
 * is enabled.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.control.menu

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ItemCameraMenuBinding
import com.cyrezo.tuya.domain.model.CameraMenuData

class CameraMenuAdapter(
    private val onTapCameraMenu: (CameraMenuData) -> Unit
) : RecyclerView.Adapter<CameraMenuAdapter.ViewHolder>() {

    var items: List<CameraMenuData> = listOf()
        set(value) {
            // Filtering happens on assignment, so getItemCount and onBindViewHolder both index the
            // filtered list and always agree on size and positions.
            field = value.filter { it.isShown }
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemCameraMenuBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(private val binding: ItemCameraMenuBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: CameraMenuData)=  with(binding) {
            ivIcon.setImageResource(data.iconRes)
            tvName.text = data.name
            var color = 0
            var bgCard = 0

            when {
                data.isEnabled -> {
                    root.setOnClickListener {
                        onTapCameraMenu(data)
                    }
                    color = ContextCompat.getColor(root.context, R.color.purple)
                }
                else -> {
                    // An empty listener replaces any listener left on a recycled holder that last
                    // showed an enabled entry, so tapping a disabled tile does nothing.
                    root.setOnClickListener {

                    }
                    color = ContextCompat.getColor(root.context, R.color.colorE3E4E8)
                }
            }

            when {
                // This runs after the enabled check, so an active entry always gets the red tint
                // whether or not it is enabled; for such an entry, enabled only decides whether
                // taps are handled.
                data.isActive -> {
                    color = ContextCompat.getColor(root.context, R.color.primaryRed40)
                    bgCard = ContextCompat.getColor(root.context, R.color.colorFCD6D3)
                }
                else -> {
                    bgCard = ContextCompat.getColor(root.context, R.color.white)

                }
            }

            // SRC_IN recolours only the icon's opaque pixels, so the icon matches the label
            // colour.
            ivIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            tvName.setTextColor(color)
            root.setCardBackgroundColor(bgCard)
        }

    }

}
