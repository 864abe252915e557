/*
 * Shows the buy-device screen: a toolbar with back and info actions above a two-page ViewPager2
 * (store at position 0, devices at position 1) that is linked to a TabLayout. onCreateView sets
 * the binding, and onViewCreated wires the toolbar and then calls setupTab. setupTab sets the
 * adapter, may jump to the devices page, attaches the mediator and then adds the selection
 * listener, in that order. Each tab label is a custom TextView styled through setTabTextStyle: the
 * selected tab is red and bold, the others grey and normal.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignBottom
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.databinding.FragmentBuyDeviceBinding

class BuyDeviceFragment : Fragment() {
    /**
     * Assigned in onCreateView; onViewCreated and every helper read it, so they must not run
     * before that.
     */
    private lateinit var binding: FragmentBuyDeviceBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentBuyDeviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // The action icon is shown on this screen so it can open the info balloon.
            toolbar.ivAction.visibility = View.VISIBLE
            toolbar.tvToolbarTitle.text = getString(R.string.buy_device)
            toolbar.ivBack.setOnClickListener {
                requireActivity().onBackPressed()
            }

            toolbar.ivAction.setOnClickListener {
                showBalloonInfo()
            }
        }

        setupTab()
    }

    /**
     * Builds a new balloon on each tap, anchored under the toolbar action icon. It closes when
     * tapped, and it is tied to the view lifecycle, so it goes away when the view is destroyed.
     * The arrow sits at 91% of the balloon's width, and the dimens are converted to whole pixels.
     */
    private fun showBalloonInfo() {
        val balloon = Balloon.Builder(requireContext())
            .setCornerRadius(6f)
            .setBalloonAnimation(BalloonAnimation.ELASTIC)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            .setMarginLeft(resources.getDimension(R.dimen._30sdp).toInt())
            .setMarginRight(resources.getDimension(R.dimen._2sdp).toInt())
            .setPadding(resources.getDimension(R.dimen._6sdp).toInt())
            .setElevation(10)
            .setArrowPosition(0.91f)
            .setTextGravity(Gravity.START)
            .setText(getString(R.string.buy_device_information))
            .setDismissWhenClicked(true)
            .setLifecycleOwner(viewLifecycleOwner)
            .build()

        binding.toolbar.ivAction.showAlignBottom(balloon)
    }

    /**
     * The adapter must be set before setCurrentItem and attach, because the mediator needs an
     * adapter to read the page count from.
     */
    private fun setupTab() {
        binding.vpBuyDevice.adapter = BuyDevicePagerAdapter(this@BuyDeviceFragment)
        // A product link ("id" > 0) opens the devices tab, whose ShopFragment opens that product.
        if ((arguments?.getInt("id") ?: 0) > 0) binding.vpBuyDevice.setCurrentItem(1, false)
        // The mediator builds each tab's TextView once on attach. The tab at the pager's current
        // item starts red and bold because the listener below is added after attach, so it does
        // not style the first selected tab.
        TabLayoutMediator(binding.tabBuyDevice, binding.vpBuyDevice) { tab, position ->
            val selected = position == binding.vpBuyDevice.currentItem
            // Position 0 is the store page and any other position is the devices page, matching
            // BuyDevicePagerAdapter; the two branches differ only in the label text.
            if (position == 0) {
                val tabTextView = TextView(requireContext())
                setTabTextStyle(
                    tabTextView,
                    if (selected) R.color.primaryRed40 else R.color.grayscaleBlack90,
                    if (selected) Typeface.BOLD else Typeface.NORMAL
                )
                tabTextView.textSize = resources.getDimension(R.dimen._5sdp)
                tabTextView.text = getString(R.string.store)
                tab.customView = tabTextView
            } else {
                val tabTextView = TextView(requireContext())
                setTabTextStyle(
                    tabTextView,
                    if (selected) R.color.primaryRed40 else R.color.grayscaleBlack90,
                    if (selected) Typeface.BOLD else Typeface.NORMAL
                )
                tabTextView.textSize = resources.getDimension(R.dimen._5sdp)
                tabTextView.text = getString(R.string.device)
                tab.customView = tabTextView
            }
        }.attach()

        binding.tabBuyDevice.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Moves the pager to the tapped tab so both stay in step.
                binding.vpBuyDevice.currentItem = tab!!.position

                // The cast holds because the mediator gave every tab a TextView as its customView.
                val tabTextView = tab.customView as TextView
                setTabTextStyle(tabTextView, R.color.primaryRed40, Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Unselected tabs go back to the grey, normal style that unselected tabs start
                // with.
                val tabTextView = tab?.customView as TextView
                setTabTextStyle(tabTextView, R.color.grayscaleBlack90, Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Applies the app font with the given style, plus the text color, which is resolved from a
     * color resource id. For example, BOLD on the regular font is drawn as bold by the platform.
     */
    private fun setTabTextStyle(tabTextView: TextView, color: Int, typeface: Int) {
        tabTextView.setTypeface(
            ResourcesCompat.getFont(requireContext(), R.font.telkomsel_batik_sans_regular),
            typeface
        )
        tabTextView.setTextColor(ContextCompat.getColor(requireContext(), color))
    }
}
