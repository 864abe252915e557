/*
 * Serves pages from fragments added in order, so every addFragment call should come before the
 * pager reads the count.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class BannerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val listFragment = mutableListOf<Fragment>()

    fun addFragment(newFragment: Fragment) {
        listFragment.add(newFragment)
    }

    override fun getItemCount() = listFragment.size

    /**
     * Hands back the stored instance, not a new fragment.
     */
    override fun createFragment(position: Int) = listFragment[position]
}
