/*
 * Shows the history screen from a view model shared at activity scope. When the view is created,
 * it attaches the adapter, asks the view model to load history, then observes the histories flow.
 * Each HistoryState drives the adapter data, the loading dialog and which animator child is shown.
 * A back press pops the navigation stack and clears the history kept in the shared view model.
 */
package com.cyrezo.tuya.presentation.devices.doorsensor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.tuya.databinding.FragmentDoorSensorHistoryBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaDoorSensorHistoryFragment : Fragment() {

    internal val viewModel by sharedViewModel<TuyaDoorSensorViewModel>()
    /**
     * Being lazy, one binding is made per fragment instance and returned again if the view is
     * recreated.
     */
    internal val binding by lazy {
        FragmentDoorSensorHistoryBinding.inflate(layoutInflater)
    }
    internal val adapter by lazy {
        TuyaDoorSensorHistoryAdapter()
    }

    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvHistory.adapter = adapter
        // A load is requested on every view creation; its results arrive through the histories
        // flow observed by initObserver.
        viewModel.getHistory()
        initObserver()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to this fragment's lifecycle, the callback is active only while the fragment is at
        // least started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
                viewModel.clearHistory()
            }
        })
    }

    private fun initObserver(): Job {
        return lifecycleScope.launchWhenCreated {
            // Collection restarts each time the fragment reaches STARTED and is cancelled when it
            // drops below, so views are not updated while stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest cancels handling of an earlier state once a newer one is
                    // emitted.
                    viewModel.histories.collectLatest { state ->
                        when (state) {
                            HistoryState.Init -> adapter.setData(emptyList())
                            is HistoryState.Loading -> showLoading(state.show)
                            is HistoryState.Success -> {
                                // Child 0 holds the results; showError switches to child 1.
                                binding.animator.displayedChild = 0
                                adapter.setData(state.items)
                                showLoading(false)
                            }
                            is HistoryState.Error -> {
                                // Error leaves the adapter's current rows in place and only swaps
                                // the animator child and hides loading.
                                showError()
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun showError() {
        binding.animator.displayedChild = 1
        showLoading(false)
    }

    internal fun showLoading(show: Boolean) {
        // The dialog is created on first use with requireContext, so this needs the fragment to be
        // attached.
        if (show) loadingDialog.show()
        else loadingDialog.dismiss()
    }
}
