/*
 * Supplies the two buy-device pages to ViewPager2: position 0 creates StoreFragment and position 1
 * creates ShopFragment.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class BuyDevicePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Fixed at two, so createFragment is only asked for positions 0 and 1.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> StoreFragment()
            else -> ShopFragment()
        }
    }
}
