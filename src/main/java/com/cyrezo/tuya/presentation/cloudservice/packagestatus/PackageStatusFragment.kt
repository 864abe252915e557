/*
 * Shows the cloud package status for the device held by the hosting CloudActivationActivity. On
 * view creation it sets up refresh, a fixed benefit list and the buy button, then starts
 * collecting the view model's UI state before it requests the status. Loading, data, empty and
 * error states are applied to the binding as they arrive. Only a status of "enable" shows the
 * package card; any other result shows the empty state, whose button switches the tab selector to
 * index 0.
 */
package com.cyrezo.tuya.presentation.cloudservice.packagestatus

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataStatus
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentPackageStatusBinding
import com.cyrezo.tuya.presentation.cloudservice.CloudActivationActivity
import com.cyrezo.tuya.presentation.cloudservice.TabSelectedListener
import com.cyrezo.tuya.presentation.cloudservice.buypackage.adapter.BenefitAdapter
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.CloudStatusUiState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * When listener is null, the buy button falls back to the parent fragment, cast to
 * TabSelectedListener, which throws if the parent is not one.
 */
class PackageStatusFragment(private val listener: TabSelectedListener? = null) : Fragment() {

    private lateinit var binding: FragmentPackageStatusBinding
    private val viewModel: PackageStatusViewModel by viewModel()

    private val dateHelper: DateHelper by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPackageStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserver()
        fetchData()
    }

    private fun fetchData() {
        // Called both on first view creation and on swipe-to-refresh. The host activity must be a
        // CloudActivationActivity, or the cast throws ClassCastException.
        viewModel.getCloudStatus(
            brand = "tuya",
            deviceSerial = (requireActivity() as CloudActivationActivity).deviceId
        )
    }

    private fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // the binding is touched only while the view is alive.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cloudStatusUiState.collect { uiState ->
                    if (uiState is CloudStatusUiState.ShowLoading) {
                        // Only the card is hidden while loading. An empty state already on screen
                        // stays visible until a result arrives.
                        binding.cvCloudStatus.gone()
                        binding.swPackageStatus.isRefreshing = true
                    } else if (uiState is CloudStatusUiState.ShowCloudStatus) {
                        binding.swPackageStatus.isRefreshing = false
                        // A null cloud_status, or any status other than "enable", falls through to
                        // the empty state.
                        if (uiState.data.cloud_status?.status == "enable") {
                            showData(uiState.data)
                        } else {
                            showEmptyState()
                        }
                    } else if (uiState is CloudStatusUiState.CommonError) {
                        binding.swPackageStatus.isRefreshing = false
                        // Error leaves whichever card or empty state was last shown in place and
                        // only stops the spinner.
                        Snackbar.make(binding.root, uiState.errorMessage, Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun showEmptyState() {
        binding.emptyStateCloudStatus.root.visible()
        binding.cvCloudStatus.gone()
    }

    private fun showData(data: DataStatus) {
        binding.emptyStateCloudStatus.root.gone()
        binding.cvCloudStatus.visible()

        // cloud_status is non-null here because showData is only reached after the "enable" check,
        // so the expiry line always gets a formatted date.
        binding.tvCameraName.text = (requireActivity() as CloudActivationActivity).deviceName
        binding.tvServiceStatus.text = "Aktif"
        binding.tvPackageType.text = data.productDetail?.name
        binding.tvActivePeriod.text =
            "Berlaku hingga ${data.cloud_status?.let { dateHelper.longToDate(it.expireTime) }}"
    }

    private fun initViews() {
        binding.swPackageStatus.setOnRefreshListener { fetchData() }
        // Texts and images are paired by position, so getBenefitData and getBenefitImage must keep
        // the same four entries in the same order.
        binding.rvBenefit.adapter = BenefitAdapter(getBenefitData(), getBenefitImage(), true)
        binding.rvBenefit.layoutManager = LinearLayoutManager(requireContext())

        binding.emptyStateCloudStatus.btnBuyPackage.setOnClickListener {
            (listener ?: parentFragment as TabSelectedListener).selectTab(0)
        }
    }

    private fun getBenefitData(): List<String> {
        val data = mutableListOf<String>()
        data.add(getString(R.string.benefit_detection))
        data.add(getString(R.string.benefit_security))
        data.add(getString(R.string.benefit_access))
        data.add(getString(R.string.benefit_moment))

        return data
    }

    /**
     * Each entry is nullable because ContextCompat.getDrawable returns null when the resource
     * cannot be loaded.
     */
    private fun getBenefitImage(): List<Drawable?> {
        return listOf(
            ContextCompat.getDrawable(requireContext(), R.drawable.deteksi_gerakan),
            ContextCompat.getDrawable(requireContext(), R.drawable.security),
            ContextCompat.getDrawable(requireContext(), R.drawable.file_record),
            ContextCompat.getDrawable(requireContext(), R.drawable.share_video)
        )
    }

}
