/*
 * Shows the cloud service screen as four pages in a ViewPager2 linked to a TabLayout.
 * onViewCreated sets up the toolbar, fills the pager adapter with page factories and attaches a
 * TabLayoutMediator that gives each tab a styled TextView. A selection listener then restyles tabs
 * as they change. On each resume, the shared CloudActivationActivity.tabNavigation value picks
 * which page to open, and child pages holding this fragment can switch tabs through selectTab.
 */
package com.cyrezo.tuya.presentation.cloudservice

import android.content.ContentValues
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.tuya.databinding.FragmentCloudServiceBinding
import com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment.BuyPackageFragment
import com.cyrezo.tuya.presentation.cloudservice.cloudvideo.CloudVideoFragment
import com.cyrezo.tuya.presentation.cloudservice.packagestatus.PackageStatusFragment
import com.cyrezo.tuya.presentation.cloudservice.transactionhistory.TransactionHistoryFragment

class CloudServiceFragment : Fragment(),TabSelectedListener{
    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : FragmentCloudServiceBinding

    override fun onResume() {
        super.onResume()
        // Each key maps to the index of its page in setupTabLayout (buyPackage 0, packageStatus 1,
        // cloudVideo 2, historyTrx 3). Any other value, including null, leaves the current page
        // unchanged.
        when(CloudActivationActivity.tabNavigation){
            "buyPackage" -> {
                binding.tabCloudService.getTabAt(0)?.select()
                // The page change is deferred until the pager's next draw, after layout. Passing
                // false jumps straight to the page instead of scrolling through the pages in
                // between.
                binding.vpCloudService.doOnPreDraw {
                    binding.vpCloudService.setCurrentItem(0, false)
                }
            }
            "historyTrx" -> {
                binding.tabCloudService.getTabAt(3)?.select()
                binding.vpCloudService.doOnPreDraw {
                    binding.vpCloudService.setCurrentItem(3, false)
                }
            }
            "packageStatus" -> {
                binding.tabCloudService.getTabAt(1)?.select()
                try {
                    binding.vpCloudService.doOnPreDraw {
                        binding.vpCloudService.setCurrentItem(1, false)
                    }
                }catch (e:Exception){
                    Log.e(ContentValues.TAG, "onResume: $e", )
                }
            }
            "cloudVideo" -> {
                binding.tabCloudService.getTabAt(2)?.select()
                binding.vpCloudService.doOnPreDraw {
                    binding.vpCloudService.setCurrentItem(2, false)
                }
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentCloudServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        binding.toolbarCloud.apply {
            title = getString(R.string.cloud_service)
            navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                // Back closes the whole host activity rather than returning to a previous
                // fragment.
                requireActivity().finish()
            }
        }
        setupTabLayout()
    }
    private fun setupTabLayout (){
        val cloudServicePagerAdapter = CloudServicePagerAdapter(this)
        // The toolbar is hidden on this page because this fragment already shows its own. The
        // listener lets the page switch the parent's tab.
        //fragments
        cloudServicePagerAdapter.addFragment { BuyPackageFragment() }
        // These pages are given this fragment so they can call selectTab on it.
        cloudServicePagerAdapter.addFragment { PackageStatusFragment(this) }
        cloudServicePagerAdapter.addFragment { CloudVideoFragment(this) }
        cloudServicePagerAdapter.addFragment {
            TransactionHistoryFragment().apply {
                val bundle = bundleOf("showToolbar" to false)
                arguments = bundle
                setListener(this@CloudServiceFragment)
            }
        }

        // The adapter is set only after all four factories are added, as the adapter needs.
        binding.vpCloudService.adapter = cloudServicePagerAdapter

        // The mediator calls this for every position when attached. Only position 0 is styled as
        // selected, because the pager starts on page 0. The positions must match the order of the
        // addFragment calls above.
        TabLayoutMediator(binding.tabCloudService, binding.vpCloudService) { tabs, pos ->
            when(pos) {
                0 -> selectedTab(tabs, getString(R.string.buy_package_tab), true)
                1 -> selectedTab(tabs, getString(R.string.package_status), false)
                2 -> selectedTab(tabs, getString(R.string.cloud_video), false)
                3 -> selectedTab(tabs, getString(R.string.transaction_status), false)
            }
        }.attach()

        binding.tabCloudService.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // This relies on every tab's custom view being the TextView created in
                // selectedTab.
                val tabView = tab?.customView as TextView
                setTabTextStyle(tabView, R.color.color_EA001E, Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabView = tab?.customView as TextView
                setTabTextStyle(tabView, R.color.grayscaleBlack90, Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Do nothing
            }
        })
    }
    /**
     * Both branches build a new centered TextView. The flag only chooses between red bold and grey
     * normal styling.
     */
    private fun selectedTab(tabs: TabLayout.Tab, name: String, selected: Boolean) {
        if (selected){
            tabs.customView = TextView(requireContext()).apply {
                setTabTextStyle(this, R.color.color_EA001E, Typeface.BOLD)
                gravity = Gravity.CENTER
                text = name
            }
        } else {
            tabs.customView = TextView(requireContext()).apply {
                setTabTextStyle(this, R.color.grayscaleBlack90, Typeface.NORMAL)
                gravity = Gravity.CENTER
                text = name
            }
        }
    }
    private fun setTabTextStyle(tabTextView: TextView, colorId: Int, fontWeight: Int) {
        tabTextView.apply {
            // The style argument applies bold or normal on top of the single regular font
            // resource.
            setTypeface(ResourcesCompat.getFont(requireContext(), R.font.telkomsel_batik_sans_regular), fontWeight)
            setTextColor(ContextCompat.getColor(requireContext(), colorId))
        }
    }
    /**
     * An index outside 0..3 gives a null tab and does nothing. Selecting a tab also moves the
     * pager through the mediator.
     */
    override fun selectTab(pos: Int) {
        binding.tabCloudService.getTabAt(pos)?.select()
    }
}
