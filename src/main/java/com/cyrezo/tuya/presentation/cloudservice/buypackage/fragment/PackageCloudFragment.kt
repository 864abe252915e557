/*
 * Shows the cloud storage packages a user can buy, loading either the prepaid or the postpaid
 * offer from a view model shared with the host activity. initViews starts the fetch and sets up
 * the toolbar, while initObserver turns each UI state into screen changes and switches the shimmer
 * placeholder on or off. Prepaid data becomes a ViewPager with one tab per entry, and each tab
 * holds a ListPackageFragment with that entry's product list. Postpaid data fills a vertical
 * RecyclerView, and tapping an item opens the detail screen. The binding is only valid between
 * onCreateView and onDestroyView.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataCloud
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductCloud
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentPackageCloudBinding
import com.cyrezo.tuya.presentation.cloudservice.CloudServicePagerAdapter
import com.cyrezo.tuya.presentation.cloudservice.buypackage.adapter.PackageAdapter
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.BuyPackageUIState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.BuypackageViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PackageCloudFragment : Fragment() {

    private var _binding: FragmentPackageCloudBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity rather than this fragment, so other fragments in the same
     * activity see the same state.
     */
    val viewModel: BuypackageViewModel by sharedViewModel()
    var activationMethod: String = "postpaid"
    private val stringFormatter: StringFormatter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If arguments exist but lack this key, the value becomes "" instead of the "postpaid"
            // default; initViews still treats that as postpaid, because only "prepaid" selects the
            // prepaid fetch.
            activationMethod = it.getString("activationMethod", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentPackageCloudBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserver()
    }

    private fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // the binding is never touched while the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.serviceProductUiState.collect { state ->
                    when (state) {
                        is BuyPackageUIState.ShowLoading -> {
                            showLoading()
                        }

                        is BuyPackageUIState.ShowCloudServices -> {
                            hideShimmer()
                            setupTabLayout(state.data)
                        }

                        is BuyPackageUIState.ShowCloudServicesPostpaid -> {
                            hideShimmer()
                            setupRecyclerView(state.data)
                        }

                        is BuyPackageUIState.CommonError -> {
                            hideShimmer()
                            // Only the tab strip is hidden here; the pager or list keeps whatever
                            // it already showed.
                            binding.tabCloudPackage.gone()
                            Snackbar.make(
                                binding.root,
                                state.errorMessage,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }

                        is BuyPackageUIState.ShowEmptyState -> {
                            // Nothing else is shown for an empty result, so the screen stays blank
                            // apart from the toolbar.
                            hideShimmer()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun showLoading() {
        binding.shimmerProduct.root.visible()
        binding.shimmerProduct.root.startShimmer()
    }

    private fun hideShimmer() {
        binding.shimmerProduct.root.gone()
        binding.shimmerProduct.root.stopShimmer()
    }

    private fun setupRecyclerView(data: List<ProductCloud>) {
        val adapter = PackageAdapter(stringFormatter)
        binding.rvPostpaid.apply {
            visible()
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
        }
        adapter.submitList(data)
        // The handler is set after the list is submitted, which works because it is only called on
        // a user tap; the detail screen receives the tapped package plus a postpaid flag of true.
        adapter.onItemClicked = { packageData ->
            findNavController().navigate(
                R.id.action_packageCloudFragment_to_detailPackageFragment,
                bundleOf("package" to packageData, "postpaid" to true))
        }
    }

    private fun setupTabLayout(data: List<DataCloud>) {
        binding.tabCloudPackage.visible()
        binding.vpCloudPackage.visible()
        val adapter = CloudServicePagerAdapter(this)
        // Adds one page per DataCloud entry in list order, so tab positions match indices into
        // data.
        data.forEach {
            adapter.addFragment {
                ListPackageFragment().apply {
                    this.arguments = bundleOf(
                        "packageList" to it.productList
                    )
                }
            }
        }

        binding.vpCloudPackage.adapter = adapter
        binding.tabCloudPackage.visible()
        // Titles are only assigned for positions 0 to 2, so a fourth or later tab gets no text.
        TabLayoutMediator(binding.tabCloudPackage, binding.vpCloudPackage) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getTabTitle(data[0].productName)
                }

                1 -> {
                    tab.text = getTabTitle(data[1].productName)
                }

                2 -> {
                    tab.text = getTabTitle(data[2].productName)
                }
            }
        }.attach()
    }

    /**
     * Drops the first word, appends every other word followed by a space, and adds a line break
     * after the word "Hari". For example, "Paket 7 Hari Rekaman" splits into four words and
     * becomes "7 Hari \nRekaman ". A one-word or empty title yields "".
     */
    private fun getTabTitle(rawTitle: String): String {
        val title = rawTitle.split(" ")
        val trim = StringBuilder()

        for (i in title.indices) {
            if (i > 0) {
                trim.append(title[i]).append(" ")
                if (title[i] == "Hari") trim.append("\n")
            }
        }
        return trim.toString()
    }

    private fun initViews() {
        // Both calls pass the same first argument and differ only in the second one and in which
        // view model method runs.
        if (activationMethod == "prepaid") {
            viewModel.getCloudService("tuya", "cloud_storage")
        } else {
            viewModel.getCloudServicePostpaid("tuya", "cloud_storage_postpaid")
        }
        binding.toolbar.title = getString(R.string.choose_cloud_package)
        binding.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener {
            // popBackStack returns false when this is the last destination, so the activity is
            // closed instead of leaving an empty screen.
            if (!findNavController().popBackStack()) {
                requireActivity().finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep the destroyed view hierarchy
        // alive while it sits on the back stack.
        _binding = null
    }

}
