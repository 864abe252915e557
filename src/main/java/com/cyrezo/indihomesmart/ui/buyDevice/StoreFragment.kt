/*
 * Loads and shows a list of stores, driven by the view model's UI state flow. onViewCreated starts
 * collecting that flow and then asks the view model for "all" stores. A loading state shows a
 * shimmer placeholder and hides the list. A stores state fills a shared list and builds a new
 * RecyclerView adapter. Error states empty the list and show a snackbar tinted with the error
 * colour. Both coroutines are tied to the view lifecycle, and the adapter's go-to-store callback
 * navigates to the detail screen.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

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
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.source.remote.response.StoreData
import com.cyrezo.indihomesmart.databinding.FragmentStoreBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class StoreFragment : Fragment() {

    private val viewModel: StoreViewModel by viewModel()
    private lateinit var binding: FragmentStoreBinding
    private var providerName: String = ""
    private var job: Job? = null
    /**
     * The adapter wraps this same list instance, not a copy, so clearing it here empties what the
     * RecyclerView shows.
     */
    private var storeList = arrayListOf<StoreData>()
    private var startTime: Long = 0L

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        initProviderObserver()
        startTime = System.currentTimeMillis()
        getStores()

    }

    private fun initProviderObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted when it
            // returns, so no state is applied to a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.buyDeviceUIState.collect { state ->
                    when (state) {
                        is BuyDeviceUiState.ShowLoading -> showStoreLoading()
                        is BuyDeviceUiState.ShowStores -> showStores(state.response.data)
                        is BuyDeviceUiState.CommonError,
                        -> {
                            hideStoreLoading()
                            showErrorMessage(state.errorMessage)
                        }

                        is BuyDeviceUiState.StoresNotFound -> {
                            hideStoreLoading()
                            showErrorMessage(state.errorMessage)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun getStores() {
        job = viewLifecycleOwner.lifecycleScope.launch {
            // This block reruns each time the view reaches STARTED again, so a new
            // getStores("all") request is made on every return to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getStores("all")
            }
        }
    }

    fun showStores(listData: List<StoreData>){
        hideStoreLoading()
        storeList.clear()
        storeList.addAll(listData)

        // A new adapter and layout manager are assigned on every stores result rather than
        // updating the existing ones.
        val adapter = StoreAdapter(storeList)
        // The callback receives the clicked StoreData, and its id is passed to the detail
        // destination under the key "productId".
        adapter.onGotoStoreClicked = {
            findNavController().navigate(
                com.cyrezo.indihomesmart.R.id.action_buyDeviceFragment_to_storeDetailFragment,
                bundleOf("productId" to it.id)
            )
        }
        binding.rvStores.adapter = adapter
        binding.rvStores.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
    }

    fun showErrorMessage(msg: String){
        storeList.clear()
        // The adapter is null until the first stores result arrives, so the safe call makes this a
        // no-op in that case.
        binding.rvStores.adapter?.notifyDataSetChanged()
        showSnackBarError(msg)
    }

    fun showStoreLoading() {
        binding.shimmerStore1.root.visibility = View.VISIBLE
        binding.shimmerStore1.root.showShimmer(true)
        binding.rvStores.visibility = View.GONE
    }

    /**
     * Every handled non-loading state calls this first, which undoes what showStoreLoading set.
     */
    fun hideStoreLoading() {
        binding.shimmerStore1.root.hideShimmer()
        binding.shimmerStore1.root.visibility = View.GONE
        binding.rvStores.visibility = View.VISIBLE
    }

    private fun showSnackBarError(message: String) {
        val snackBar = Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
        snackBar.setBackgroundTint(
            ContextCompat.getColor(requireContext(), R.color.colorError)
        )
        snackBar.show()
    }

}
