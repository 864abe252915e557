/*
 * Lists camera menu entries in a RecyclerView, keeping only entries marked isShown and colouring
 * each one by its enabled and active flags. Taps on enabled entries are passed to the
 * onTapCameraMenu callback given at construction.
 */
package com.cyrezo.indihomesmart.common.ui.ipc.control.menu

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.databinding.ItemCameraMenuBinding
import com.cyrezo.indihomesmart.common.domain.model.CameraMenuData

class CameraMenuAdapter(
    private val onTapCameraMenu: (CameraMenuData) -> Unit
) : RecyclerView.Adapter<CameraMenuAdapter.ViewHolder>() {

    /**
     * Assigning this filters the list and redraws all rows at once. For example, five entries with
     * two hidden leave getItemCount at three, and positions then index the filtered list.
     */
    var items: List<CameraMenuData> = listOf()
        set(value) {
            field = value.filter { data -> data.isShown }
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCameraMenuBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemCameraMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: CameraMenuData) {
            binding.run {
                ivIcon.setImageResource(data.iconRes)
                tvName.text = data.name

                var color = if (data.isEnabled) {
                    root.setOnClickListener { onTapCameraMenu(data) }
                    ContextCompat.getColor(root.context, R.color.purple)
                } else {
                    // An empty listener replaces any earlier one, because a recycled holder may
                    // still carry the tap handler of an enabled entry it showed before.
                    root.setOnClickListener { }
                    ContextCompat.getColor(root.context, R.color.colorE3E4E8)
                }

                // Active overrides the enabled colour. An active entry gets red-toned icon and
                // text on a pale red card even when disabled, but a disabled entry still does
                // nothing when tapped.
                val backgroundColor = if (data.isActive) {
                    color = ContextCompat.getColor(root.context, R.color.primaryRed40)
                    ContextCompat.getColor(root.context, R.color.colorFCD6D3)
                } else {
                    ContextCompat.getColor(root.context, R.color.white)
                }

                ivIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                tvName.setTextColor(color)
                root.setCardBackgroundColor(backgroundColor)
            }
        }
    }
}
