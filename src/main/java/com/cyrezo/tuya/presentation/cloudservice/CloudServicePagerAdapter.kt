package com.cyrezo.tuya.presentation.cloudservice

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class CloudServicePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Pages must be added before the adapter is set on the pager, since adding one sends no change
     * notification. Each entry builds a new page, because the pager asks for a fresh fragment
     * whenever it recreates a page.
     */
    var fragmentList = mutableListOf<() -> Fragment>()

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]()
    }

    fun addFragment(factory: () -> Fragment) {
        fragmentList.add(factory)
    }
}
