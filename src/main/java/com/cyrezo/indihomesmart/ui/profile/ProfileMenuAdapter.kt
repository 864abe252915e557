/*
 * Lists profile menu entries in a RecyclerView, showing each title and reporting taps back to the
 * caller through onClick with the entry's actionId. Replacing menu redraws the whole list.
 */
package com.cyrezo.indihomesmart.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.databinding.ItemMenuProfileBinding

class ProfileMenuAdapter(
    private val onClick: (Int?) -> Unit
) : RecyclerView.Adapter<ProfileMenuAdapter.ViewHolder>() {

    var menu: List<ProfileMenuItem> = emptyList()
        set(value) {
            field = value
            // Every assignment, even of the same list, rebinds all rows, because no diffing is
            // done.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMenuProfileBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(menu[position])
    }

    override fun getItemCount(): Int {
        return menu.size
    }

    inner class ViewHolder(private val binding: ItemMenuProfileBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(menu: ProfileMenuItem) {
            binding.run {
                tvMenuTitle.text = menu.title
                // The listener is reset on each bind so a recycled row reports the item it
                // currently shows; actionId may be null.
                root.setOnClickListener {
                    onClick.invoke(menu.actionId)
                }
            }
        }
    }

}
