/*
 * Shows a two-tab screen for a camera device, with a rental-device page at position 0 and a
 * cloud-service page at position 1, paged by a ViewPager2 and labeled by TabLayoutMediator. Launch
 * extras steer it: "toCloud" set to true opens the second tab, and "cameraData" is read lazily as
 * a parcelable and exposed publicly. onCreate must inflate the binding before initViews runs,
 * since initViews reads every view through it.
 */
package com.cyrezo.indihomesmart.ui.eazycam

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.utils.UiUtils
import com.cyrezo.indihomesmart.databinding.ActivityEazyCamRentAndServiceBinding

class EazyCamRentAndServiceActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEazyCamRentAndServiceBinding

    /**
     * Null when the intent has no extras; with extras but no key, getBoolean gives false.
     */
    private val isToCloud: Boolean? by lazy {
        intent.extras?.getBoolean("toCloud")
    }

    val cameraData: DeviceData? by lazy {
        // API 33 and up use the typed getParcelable overload, and older versions use the
        // deprecated untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable("cameraData", DeviceData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getParcelable("cameraData")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEazyCamRentAndServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        UiUtils().setStatusBarTransparent(this, binding.root, true)

        // Title order must match createFragment: index 0 is the rental tab and index 1 is the
        // service tab.
        var tabTittles = arrayOf(
            getString(R.string.perangkat_sewa),
            getString(R.string.layanan)
        )

        val adapter = EazyCamServiceTabAdapter(supportFragmentManager, lifecycle)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.vpEazcamService.adapter = adapter
        TabLayoutMediator(binding.tabEazycam, binding.vpEazcamService) { tab, position ->
            tab.text = tabTittles[position]
        }.attach()

        // Comparing with true treats null and false alike, so the first tab stays selected.
        if (isToCloud == true) {
            binding.vpEazcamService.currentItem = 1
        }
    }

    /**
     * Adapter for viewpager 2 and fragment
     */
    inner class EazyCamServiceTabAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) EazyCamRentalDeviceFragment() else EazyCamCloudServiceFragment()
        }

        override fun getItemCount(): Int {
            // Must equal the size of tabTittles, or the mediator's lookup goes past the array.
            return 2
        }
    }
}
