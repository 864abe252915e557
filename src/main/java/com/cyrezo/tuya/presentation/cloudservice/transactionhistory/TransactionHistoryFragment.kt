/*
 * Shows the signed-in user's invoice history as a list split into two tabs: invoices whose status
 * is exactly "pending" (on going) and all others (done). Data is requested from the view model,
 * keyed by userData.msisdn, when the view is created, on pull-to-refresh, and on resume while
 * fromCancelTrx is true. UI states are collected while the view is started and switch between
 * shimmer, list, the two empty states and a snackbar. The last received list is kept and
 * re-filtered on every tab tap, with no new request.
 */
package com.cyrezo.tuya.presentation.cloudservice.transactionhistory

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
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.response.Invoice
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTransactionHistoryBinding
import com.cyrezo.tuya.presentation.cloudservice.TabSelectedListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransactionHistoryFragment : Fragment() {

    lateinit var binding: FragmentTransactionHistoryBinding
    private val viewModel: TransactionHistoryViewModel by viewModel<TransactionHistoryViewModel>()
    private val userData: UserData by inject()
    /**
     * Reused on every render: cleared and refilled by showInvoiceList, then handed to the adapter
     * only when it is non-empty.
     */
    private var filteredList = mutableListOf<Invoice>()
    private val formatter by inject<StringFormatter>()
    private val dateHelper by inject<DateHelper>()
    /**
     * Selected tab, held on the fragment rather than the view, so the choice outlives view
     * recreation; onResume reapplies the tab styling from it.
     */
    private var isOnGoing = true
    /**
     * Last list from ShowDataInvoiceList, empty until the first data arrives; tab clicks filter
     * this copy instead of fetching again.
     */
    private var list = listOf<Invoice>()

    /**
     * The adapter lives as long as the fragment, not the view. A tap opens the detail screen with
     * the item's invoiceNumber under the "invoiceNumber" key.
     */
    private var adapter = InvoiceListAdapter(formatter, dateHelper) { item, _ ->
        findNavController().navigate(
            R.id.action_transactionHistoryFragment_to_detailInvoiceFragment,
            bundleOf("invoiceNumber" to item.invoiceNumber)
        )
    }

    private var showToolbar: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no "showToolbar" key, the value stays true.
        arguments?.let {
            showToolbar = it.getBoolean("showToolbar", true)
        }
    }

    /**
     * Must be set through setListener before the empty-state button is tapped, or reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: TabSelectedListener

    fun setListener(listener: TabSelectedListener) {
        this.listener = listener
    }

    /**
     * Runs after onViewCreated, so binding is ready. It refetches only while the shared flag is
     * set, then restyles the tabs from isOnGoing.
     */
    override fun onResume() {
        super.onResume()
        if (fromCancelTrx) {
            viewModel.getInvoiceList(userData.msisdn)
        }

        if (isOnGoing) {
            setOnGoingSelected()
        } else {
            setDoneSelected()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTransactionHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserver()
    }

    override fun onDestroyView() {
        // Detaches the fragment-scoped adapter so the RecyclerView of the destroyed view is not
        // kept reachable through it.
        binding.rvTrxHistory.adapter = null
        super.onDestroyView()
    }

    /**
     * Only sets the flag and restyles both tabs. The list is not re-filtered here, so callers that
     * need that call showInvoiceList afterwards, as the tab click handlers do.
     */
    private fun setOnGoingSelected() {
        isOnGoing = true
        binding.tvOnGoing.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_light_red_stroked)
        binding.tvOnGoing.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_EA001E
            )
        )
        binding.tvDone.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_light_gray_stroked)
        binding.tvDone.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_8C8F93
            )
        )
    }

    /**
     * Mirror of setOnGoingSelected: the red stroke and red text move to the done tab.
     */
    private fun setDoneSelected() {
        isOnGoing = false
        binding.tvOnGoing.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_light_gray_stroked)
        binding.tvOnGoing.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_8C8F93
            )
        )
        binding.tvDone.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_light_red_stroked)
        binding.tvDone.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_EA001E
            )
        )
    }

    private fun initViews() {
        binding.toolbar.apply {
            title = "Riwayat Transaksi"
            navigationIcon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                findNavController().popBackStack()
            }
        }

        // Runs on every view creation, so returning to this screen always asks for fresh data.
        fetchTransactionHistoryData(msisdn = userData.msisdn)

        binding.swTrxHistory.setOnRefreshListener {
            fetchTransactionHistoryData(msisdn = userData.msisdn)
        }

        binding.rvTrxHistory.adapter = adapter
        binding.rvTrxHistory.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )

        binding.emptyStateCloudStatus.btnBuyPackage.setOnClickListener {
            // Asks the hosting screen to switch to its first tab.
            listener.selectTab(0)
        }

        binding.tvOnGoing.setOnClickListener {
            setOnGoingSelected()
            showInvoiceList(list)
        }

        binding.tvDone.setOnClickListener {
            setDoneSelected()
            showInvoiceList(list)
        }
    }

    private fun fetchTransactionHistoryData(msisdn: String) {
        viewModel.getInvoiceList(msisdn)
    }

    private fun initObserver() {
        // repeatOnLifecycle stops collecting when the view drops below STARTED and starts a new
        // collection when it is started again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.invoiceListUiState.collect { viewState ->
                    when (viewState) {
                        is InvoiceListUiState.ShowDataInvoiceList -> {
                            hideShimmer(isThrowable = false)
                            // Stored before rendering so later tab taps filter the same data.
                            list = viewState.data
                            showInvoiceList(viewState.data)
                        }

                        is InvoiceListUiState.ShowLoading -> {
                            showShimmer()
                            // Suspends the collector for one second, so the next state is taken no
                            // sooner than that after the shimmer appears.
                            delay(1000)
                        }

                        is InvoiceListUiState.CommonError -> {
                            hideShimmer(isThrowable = true)
                            Snackbar.make(
                                binding.root,
                                viewState.errorMessage,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the tabs, the list and both empty states, leaving only the shimmer placeholder and the
     * refresh spinner.
     */
    private fun showShimmer() {
        binding.swTrxHistory.isRefreshing = true
        binding.tvDone.gone()
        binding.tvOnGoing.gone()
        binding.shimmerInvoice.root.visible()
        binding.shimmerInvoice.root.showShimmer(true)
        binding.rvTrxHistory.gone()
        binding.emptyStateTrx.root.gone()
        binding.emptyStateCloudStatus.root.gone()
    }

    /**
     * On error the tabs and list stay hidden and the empty states are left as they were, so the
     * snackbar is the only feedback. On success the tabs and list are shown, and showInvoiceList
     * then decides what stays visible.
     */
    private fun hideShimmer(isThrowable: Boolean) {
        binding.swTrxHistory.isRefreshing = false

        if (isThrowable) {
            binding.tvDone.gone()
            binding.tvOnGoing.gone()
            binding.tvDone.gone()
            binding.tvOnGoing.gone()
            binding.rvTrxHistory.gone()
        } else {
            binding.tvDone.visible()
            binding.tvOnGoing.visible()
            binding.tvDone.visible()
            binding.tvOnGoing.visible()
            binding.rvTrxHistory.visible()
        }

        binding.shimmerInvoice.root.gone()
        binding.shimmerInvoice.root.hideShimmer()
    }

    /**
     * false means the user has no invoices at all: the tabs are replaced by the empty state whose
     * button leads to tab 0. true shows the tabs and clears both empty states.
     */
    private fun toggleEmptyStateCloud(isCloudActivated: Boolean) {
        if (isCloudActivated) {
            binding.tvDone.visible()
            binding.tvOnGoing.visible()
            binding.emptyStateCloudStatus.root.gone()
            binding.rvTrxHistory.visible()
            binding.emptyStateTrx.root.gone()
        } else {
            binding.tvDone.gone()
            binding.tvOnGoing.gone()
            binding.emptyStateCloudStatus.root.visible()
            binding.rvTrxHistory.gone()
            binding.shimmerInvoice.root.gone()
            binding.emptyStateTrx.root.gone()
        }
    }

    /**
     * The tabs stay visible in both branches, so the user can switch to the other tab when the
     * current one is empty.
     */
    private fun toggleEmptyStateTrx(isTrxEmpty: Boolean) {
        if (isTrxEmpty) {
            binding.tvDone.visible()
            binding.tvOnGoing.visible()
            binding.emptyStateCloudStatus.root.gone()
            binding.rvTrxHistory.gone()
            binding.emptyStateTrx.root.visible()
        } else {
            binding.tvDone.visible()
            binding.tvOnGoing.visible()
            binding.emptyStateCloudStatus.root.gone()
            binding.shimmerInvoice.root.gone()
            binding.rvTrxHistory.visible()
            binding.emptyStateTrx.root.gone()
        }
    }

    /**
     * Example: statuses [pending, paid, expired] with the on-going tab selected give [pending];
     * with done selected they give [paid, expired]. The match is exact and case-sensitive, so
     * "Pending" lands in done.
     */
    private fun showInvoiceList(list: List<Invoice>) {
        filteredList.clear()
        if (list.isEmpty()) {
            toggleEmptyStateCloud(false)
        } else {
            toggleEmptyStateCloud(true)
            for (item in list) {
                if (isOnGoing) {
                    if (item.status == "pending") {
                        filteredList.add(item)
                    }
                } else {
                    if (item.status != "pending") {
                        filteredList.add(item)
                    }
                }
            }
            // When nothing matches, the adapter keeps its previous data, but the list is hidden
            // behind the empty-transaction state.
            if (filteredList.isEmpty()) {
                toggleEmptyStateTrx(true)
            } else {
                adapter.setData(filteredList)
                toggleEmptyStateTrx(false)
            }
        }
    }

    companion object {
        /**
         * Companion state shared by every instance of this fragment. While it is true, each
         * onResume issues a new invoice request.
         */
        var fromCancelTrx: Boolean = false
    }

}
