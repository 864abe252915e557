/*
 * Hosts the main screen: a bottom navigation bar above a frame that shows one page at a time
 * through the child fragment manager. Every tab change goes through onNavigationItemSelected,
 * whether it comes from a tap, a restored selection or a "navToAutomation" fragment result. That
 * method paints one of four indicator views primaryOrange, clears the others and replaces the
 * page. Until the IS_APP_TOUR_FINISH preference is set, a flag from the activity-scoped view model
 * starts three chained balloons over the Automation, Dashboard and Transaction tabs, each built
 * inside the previous balloon's trailing lambda.
 */
package com.cyrezo.indihomesmart.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.navigation.NavigationBarView
import com.skydoves.balloon.showAlignTop
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.utils.AppTourBalloonFactory
import com.cyrezo.indihomesmart.common.utils.UiUtils
import com.cyrezo.indihomesmart.common.utils.preferences.PreferencesHelper
import com.cyrezo.indihomesmart.common.utils.preferences.PreferencesKey
import com.cyrezo.indihomesmart.databinding.FragmentMainBinding
import com.cyrezo.indihomesmart.ui.MainActivityViewModel
import com.cyrezo.indihomesmart.ui.automation.AutomationFragment
import com.cyrezo.indihomesmart.ui.dashboard.DashboardFragment
import com.cyrezo.indihomesmart.ui.eazycam.transaction.HistoryTransactionEazyCamFragment
import com.cyrezo.indihomesmart.ui.home.HomeFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MainFragment : Fragment() {
    /**
     * Koin's sharedViewModel resolves the activity-scoped instance, so this fragment reads the
     * same appTourNavigation as the activity and its other fragments.
     */
    private val sharedViewModel: MainActivityViewModel by sharedViewModel()
    private lateinit var binding: FragmentMainBinding
    private val appTourBalloonFactory: AppTourBalloonFactory by lazy {
        AppTourBalloonFactory()
    }
    /**
     * Lazy because requireContext throws until the fragment is attached; its first use is in
     * onViewCreated, after attachment.
     */
    private val preferenceHelper: PreferencesHelper by lazy {
        PreferencesHelper(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment results are delivered only once this fragment is at least STARTED, so binding
        // is already set when the lambda runs. A missing key reads as false, so only an explicit
        // true switches tabs.
        setFragmentResultListener("navToAutomation") { _: String, bundle: Bundle ->
            val result = bundle.getBoolean("navToAutomation")
            // Setting selectedItemId behaves like a tap and makes the bar call navigationListener,
            // so the page swap and the highlight come from onNavigationItemSelected.
            if (result) binding.navBottom.selectedItemId = R.id.menu_automation
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navBottom.setOnItemSelectedListener(navigationListener)

        // Home is shown on every view creation, matching the bar's initial selection. A restored
        // selection of another tab replaces it in onViewStateRestored.
        addFragment(HomeFragment.newInstance())

        // The preference is read once per view creation, so after the tour finishes, later views
        // register no observer.
        if (!preferenceHelper.getBoolean(PreferencesKey.IS_APP_TOUR_FINISH))
            // Bound to viewLifecycleOwner, so the observer and the binding it touches go away with
            // the view.
            sharedViewModel.appTourNavigation.observe(viewLifecycleOwner) {
                if (it) {
                    // findViewById on the bar returns the item view for a menu id, and that view
                    // anchors the balloon above its tab.
                    binding.navBottom.findViewById<View>(R.id.menu_automation).showAlignTop(
                        appTourBalloonFactory.appTourBalloon(
                            0.49f,
                            requireContext(),
                            viewLifecycleOwner,
                            "Menu Automasi",
                            "Atur jadwal menyalakan perangkat secara otomatis untuk memudahkan hidup Anda.",
                            4
                        ) {
                            // Created only from the lambda passed with the first balloon, so the
                            // Dashboard step can only follow the Automation step.
                            binding.navBottom.findViewById<View>(R.id.menu_dashboard).showAlignTop(
                                appTourBalloonFactory.appTourBalloon(
                                    0.5f,
                                    requireContext(),
                                    viewLifecycleOwner,
                                    "Menu Dasbor",
                                    "Pantau penggunaan energi perangkat supaya lebih terkontrol di sini.",
                                    5
                                ) {
                                    binding.navBottom.findViewById<View>(R.id.menu_transaction)
                                        .showAlignTop(
                                            appTourBalloonFactory.appTourBalloon(
                                                0.8f,
                                                requireContext(),
                                                viewLifecycleOwner,
                                                "Menu Transaksi",
                                                "Cek riwayat transaksi yang Anda lakukan di Indihome Eazy melalui menu ini.",
                                                6
                                            ) {
                                                // The finished flag is stored only at the end of the
                                                // third step. A tour left before then runs again the
                                                // next time the view is created and the flag emits
                                                // true.
                                                preferenceHelper.setBoolean(
                                                    PreferencesKey.IS_APP_TOUR_FINISH,
                                                    true
                                                )
                                            }
                                        )
                                }
                            )
                        }
                    )
                }
            }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The bar restores its selected tab here, without calling the listener, so show its page.
        if (binding.navBottom.selectedItemId != R.id.menu_home)
            // The indicator views are freshly inflated, so this call also reapplies the orange
            // highlight and the status bar for the restored tab; its Boolean result is ignored.
            onNavigationItemSelected(binding.navBottom.menu.findItem(binding.navBottom.selectedItemId))
    }

    private val navigationListener = NavigationBarView.OnItemSelectedListener { item ->
        onNavigationItemSelected(item)
    }

    /**
     * Every branch returns true, which tells the bar to mark the item as selected. For example,
     * menu_dashboard paints vDashboard orange, clears the other three views, puts a new
     * DashboardFragment in main_frame and calls setStatusBarLight with false.
     */
    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_home -> {
                binding.vHome.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.primaryOrange
                    )
                )
                binding.vAutomation.background = null
                binding.vDashboard.background = null
                binding.vTransaction.background = null

                // Unlike the other three branches, Home does not call setStatusBarLight, so the
                // status bar keeps whatever state was last set.
                addFragment(HomeFragment.newInstance())
                true
            }
            R.id.menu_automation -> {
                binding.vHome.background = null
                binding.vAutomation.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.primaryOrange
                    )
                )
                binding.vDashboard.background = null
                binding.vTransaction.background = null
                // A new page instance is created on each selection, so a page's state is not kept
                // across tab switches.
                addFragment(AutomationFragment())
                UiUtils().setStatusBarLight(false, javaClass.simpleName, requireActivity())
                true
            }
            R.id.menu_dashboard -> {
                binding.vHome.background = null
                binding.vAutomation.background = null
                binding.vDashboard.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.primaryOrange
                    )
                )
                binding.vTransaction.background = null
                addFragment(DashboardFragment())
                UiUtils().setStatusBarLight(false, javaClass.simpleName, requireActivity())
                true
            }
            else -> {
                // Any id other than the three above, including menu_transaction, lands here and
                // opens the transaction history page.
                binding.vHome.background = null
                binding.vAutomation.background = null
                binding.vDashboard.background = null
                binding.vTransaction.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.primaryOrange
                    )
                )
                addFragment(HistoryTransactionEazyCamFragment())
                UiUtils().setStatusBarLight(false, javaClass.simpleName, requireActivity())
                true
            }
        }
    }

    private fun addFragment(fragment: Fragment) {
        // main_frame is in this fragment's own layout, so its pages go in the child fragment
        // manager. Each call replaces the previous page with a new instance tagged by its class name.
        childFragmentManager.commit {
            // replace removes whatever page main_frame held, so at most one page sits there;
            // commit schedules the transaction rather than running it at once.
            replace(R.id.main_frame, fragment, fragment.javaClass.simpleName)
        }
    }
}
