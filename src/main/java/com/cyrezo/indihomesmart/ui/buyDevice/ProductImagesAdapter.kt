/*
 * Feeds caller-built fragments to a ViewPager2 and reports taps through onImageClicked. It does
 * not override item ids, so the base class's position-based ids apply.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder

class ProductImagesAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var listFragment: MutableList<Fragment> = mutableListOf()
    var onImageClicked: ((Int) -> Unit)? = null

    fun addFragment(newFragment: Fragment) {
        // No change notification follows here, so the pager sees new fragments only when it next
        // reads getItemCount.
        listFragment.add(newFragment)
    }

    override fun getItemCount(): Int = listFragment.size

    override fun createFragment(position: Int): Fragment = listFragment[position]

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)

        holder.itemView.setOnClickListener {
            onImageClicked?.invoke(position)
        }
    }
}
