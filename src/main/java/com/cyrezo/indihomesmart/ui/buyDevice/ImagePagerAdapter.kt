/*
 * Feeds a list of caller-built fragments to a ViewPager2 and reports page taps through
 * onBannerClicked with the tapped position. Each item's id is its fragment's hashCode, and
 * containsItem checks against the same ids. This lets the pager tell which stored fragments are
 * still in the list after it changes.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder

class ImagePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment)  {
    private var listFragment: MutableList<Fragment> = mutableListOf()

    var onBannerClicked: ((Int) -> Unit)? = null

    fun clearFragment() {
        listFragment = mutableListOf()
    }

    fun addFragment(newFragment: Fragment) {
        listFragment.add(newFragment)

        // A full refresh after every addition makes the pager read the count and ids again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = listFragment.size

    override fun createFragment(position: Int): Fragment = listFragment[position]

    override fun getItemId(position: Int): Long = listFragment[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        listFragment.any { it.hashCode().toLong() == itemId }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)

        holder.itemView.setOnClickListener {
            onBannerClicked?.invoke(position)
        }
    }
}
