/*
 * Shows onboarding pages in a RecyclerView, loading each page's image through Glide and filling in
 * its title and info text. Assigning a new items list redraws every row. As each row is bound, it
 * checks whether it sits at the last position, and only that page shows the buy link, which calls
 * the callback passed to the constructor.
 */
package com.cyrezo.indihomesmart.ui.onboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyrezo.indihomesmart.common.utils.extensions.invisible
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.ItemOnboardBinding

class OnboardAdapter(private var onLinkClicked: () -> Unit) :
    RecyclerView.Adapter<OnboardAdapter.ViewHolder>() {

    var items = ArrayList<OnboardItem>() // data list item
        set(value) {
            field = value
            // Assigning a new list redraws every row, because no per-item change is reported.
            // Changing the list in place does not redraw anything.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemOnboardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], onLinkClicked)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(private val binding: ItemOnboardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: OnboardItem, onLinkClicked: () -> Unit) {
            binding.run {

                Glide.with(root.context)
                    .load(item.image)
                    .into(ivOnboard)

                tvTitle.text = item.title
                tvInfo.text = item.info

                // Only the last page shows the buy link
                if (absoluteAdapterPosition == items.size - 1) {
                    tvBuy.visible()
                    tvBuy.setOnClickListener { onLinkClicked() }
                } else {
                    // A recycled holder that once showed the link on the last page gets it hidden
                    // again here, so the link never stays visible on earlier pages.
                    tvBuy.invisible()
                }
            }
        }

    }

}
