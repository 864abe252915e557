/*
 * Shows the signed-in user's EazyCam rental orders in a vertical list and opens a detail screen
 * when an order is tapped. When the view is created, it asks the injected view model for the
 * orders of `userData.id`, sets up the adapter and list, then collects the order UI state. A
 * loading state shows a dialog. A success with items fills the list, while an empty result or an
 * error shows the empty group instead. `initViews` must run before `initObserver`, because the
 * collector submits to the lateinit adapter.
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
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.ui.eazycam.EazyCamViewModel
import com.cyrezo.indihomesmart.common.ui.eazycam.OrderEazyCamUiState
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.FragmentEazyCamRentalDeviceBinding
import com.cyrezo.indihomesmart.ui.eazycam.transaction.DetailRentalEazyCamActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class EazyCamRentalDeviceFragment : Fragment() {

    private lateinit var binding: FragmentEazyCamRentalDeviceBinding
    private lateinit var adapter: EazyRentalDeviceAdapter

    private val eazyCamViewModel: EazyCamViewModel by inject()
    private val userData: UserData by inject()
    private val stringFormatter: StringFormatter by inject()
    /**
     * Lazy, so `requireContext()` runs only on first use inside the collector, when the fragment
     * is attached.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEazyCamRentalDeviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserver()
    }

    private fun initViews() {
        // Runs on every view creation, so returning to this fragment from the back stack requests
        // the orders again.
        eazyCamViewModel.getOrderEazyCam(userData.id)
        adapter = EazyRentalDeviceAdapter(
            stringFormatter,
        ) {
            // `it` is the value the adapter hands to this click callback, forwarded as the
            // "invoiceNumber" extra, and "prevPage" carries this fragment's name as plain text.
            val intent = Intent(requireContext(), DetailRentalEazyCamActivity::class.java)
            intent.putExtra("invoiceNumber", it)
            intent.putExtra("prevPage", "EazyCamRentalDeviceFragment")
            startActivity(intent)
        }
        binding.rvRentalDevice.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvRentalDevice.adapter = adapter
    }

    private fun initObserver() {
        //observe order eazy cam
        viewLifecycleOwner.lifecycleScope.launch {
            // With CREATED, collection continues while the view is stopped and is cancelled only
            // when the view is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                eazyCamViewModel.orderEazyCamUiState.collect {
                    if (it is OrderEazyCamUiState.ShowLoading) {
                        loadingDialog.show()
                    } else if (it is OrderEazyCamUiState.OnSuccess) {
                        loadingDialog.dismiss()
                        // A null list and an empty list both take the empty branch.
                        if (!it.data.isNullOrEmpty()) {
                            binding.groupEmpty.gone()
                            binding.rvRentalDevice.visible()
                            adapter.submitList(it.data)
                        } else {
                            binding.groupEmpty.visible()
                            binding.rvRentalDevice.gone()
                        }
                    } else if (it is OrderEazyCamUiState.OnError) {
                        loadingDialog.dismiss()
                        binding.groupEmpty.visible()
                        binding.rvRentalDevice.gone()
                    }
                }
            }
        }
    }
}
