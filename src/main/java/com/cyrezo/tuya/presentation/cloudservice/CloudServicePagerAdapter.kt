package com.cyrezo.tuya.presentation.cloudservice

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class CloudServicePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Pages must be added before the adapter is set on the pager, since adding one sends no change
     * notification.
     */
    var fragmentList = mutableListOf<Fragment>()

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    /**
     * The adapter returns the stored instance, not a new one.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    fun addFragment(fragment: Fragment) {
        fragmentList.add(fragment)
    }
}
