/*
 * Shows the current user's cloud-service orders in a vertical list and opens a detail screen when
 * an order is tapped. When the view is created, initViews asks the view model to load orders for
 * the user id and wires the adapter to the list. initObserver then collects the view model's order
 * UI state and switches between the loading dialog, the empty group and the list. The fragment
 * must be hosted by EazyCamRentAndServiceActivity, because that activity's cameraData is passed on
 * to the detail screen.
 */
package com.cyrezo.indihomesmart.ui.eazycam

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.ui.eazycam.EazyCamViewModel
import com.cyrezo.indihomesmart.common.ui.eazycam.OrderEazyCamUiState
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.FragmentEazyCamCloudServiceBinding
import com.cyrezo.indihomesmart.ui.eazycam.transaction.DetailRentalEazyCamActivity

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EazyCamCloudServiceFragment : Fragment() {

    private lateinit var binding: FragmentEazyCamCloudServiceBinding
    private lateinit var cloudAdapter: EazyCamCloudServiceAdapter

    internal val eazyCamViewModel: EazyCamViewModel by viewModel()
    private val userData: UserData by inject()
    private val stringFormatter: StringFormatter by inject()

    /**
     * Lazy because requireContext throws before the fragment is attached, so the dialog is only
     * built the first time it is shown or dismissed.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentEazyCamCloudServiceBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserver()
    }

    private fun initViews() {
        // The load request is sent before initObserver starts collecting, keyed by the logged-in
        // user's id.
        eazyCamViewModel.getOrderCloudEazyCam(userData.id)

        // The click callback receives the tapped order's invoice number and opens the detail
        // activity in cloud-service mode.
        cloudAdapter = EazyCamCloudServiceAdapter(stringFormatter) { invoiceNumber ->
            Intent(
                requireContext(),
                DetailRentalEazyCamActivity::class.java
            ).apply {
                putExtra("invoiceNumber", invoiceNumber)
                putExtra("isCloudService", true)
                putExtra(
                    "cameraData",
                    (requireActivity() as EazyCamRentAndServiceActivity).cameraData
                )
                startActivity(this)
            }
        }

        binding.rvCloudInvoice.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvCloudInvoice.adapter = cloudAdapter
    }

    private fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view lifecycle falls below CREATED, so binding writes
            // never outlive the destroyed view.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                eazyCamViewModel.orderEazyCamUiState.collect { item ->
                    when (item) {
                        is OrderEazyCamUiState.OnSuccess -> {
                            // Closing the dialog first means the spinner from ShowLoading is
                            // cleared on both success and error.
                            loadingDialog.dismiss()
                            // A null list and an empty list both show the empty group instead of
                            // the list.
                            if (item.data.isNullOrEmpty()) {
                                binding.groupEmpty.visible()
                                binding.rvCloudInvoice.gone()
                            } else {
                                binding.groupEmpty.gone()
                                binding.rvCloudInvoice.visible()
                                cloudAdapter.submitList(item.data)
                            }
                        }

                        is OrderEazyCamUiState.OnError -> {
                            loadingDialog.dismiss()
                            // An error shows the same empty state as a successful empty result,
                            // with no message of its own.
                            binding.groupEmpty.visible()
                            binding.rvCloudInvoice.gone()
                        }

                        is OrderEazyCamUiState.ShowLoading -> {
                            loadingDialog.show()
                        }
                    }
                }
            }
        }
    }
}
