/*
 * Shows a search box with a list of past searches, and sends the chosen query back to the previous
 * screen as a fragment result under "searchKey", with the text under "search", before popping the
 * back stack. An optional "lastSearch" argument prefills the box. The view model loads, saves and
 * deletes history entries, and its UI state flow drives the list, the empty layout and the "see
 * all" button. After each delete the fragment asks for the history again itself, after a short
 * pause.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.Search
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.FragmentHistorySearchBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistorySearchFragment : Fragment() {
    /**
     * Set in onCreateView; every view access in this class goes through it, so it must not be
     * touched before that call.
     */
    internal lateinit var binding: FragmentHistorySearchBinding
    internal val viewModel: HistorySearchViewModel by viewModel()
    private val analyticsHelper: AnalyticsHelper by inject()

    internal val searchAdapter = HistorySearchAdapter()
    /**
     * Stays empty when the fragment has no arguments.
     */
    private var lastSearch: String = ""
    /**
     * Tracks whether the adapter shows every entry; it must match the button label, so both are
     * always changed together.
     */
    private var isSeeAll: Boolean = false
    /**
     * Start of the time span reported to analytics when a search is submitted.
     */
    private var analyticsStartTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            lastSearch = it.getString("lastSearch").toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistorySearchBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets up the views first, then starts collecting history state, so the adapter and button
        // the observer updates are already wired.
        initViews()
        initObserver()
        analyticsStartTime = System.currentTimeMillis()
    }

    private fun initViews() {
        binding.etSearch.requestFocus()
        showKeyboard(binding.etSearch)

        // Only asks for the history; the list itself arrives through historySearchUiState, which
        // initObserver collects.
        viewModel.getAllLastSearch()
        binding.etSearch.setText(lastSearch)

        // Needed because the TextWatcher is added further down, so this setText does not show the
        // clear icon by itself.
        if (lastSearch.isNotEmpty()){
            binding.ivClear.visible()
        }

        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty query is not saved to history, but it is still sent back as the result
                // and tracked.
                if (binding.etSearch.text.isNotEmpty()) {
                    lifecycleScope.launch {
                        viewModel.insertLastSearch(
                            Search(
                                0,
                                binding.etSearch.text.toString()
                            )
                        )
                    }
                }
                setFragmentResult(
                    "searchKey",
                    bundleOf("search" to binding.etSearch.text.toString())
                )
                trackEvent(binding.etSearch.text.toString())
                findNavController().popBackStack()
                // Returning true consumes the search action; other IME actions return false and
                // keep their default handling.
                return@setOnEditorActionListener true
            }
            false
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Keeps the clear icon visible exactly while the box holds text.
                if (s.toString().isNotEmpty())
                    binding.ivClear.visible()
                else binding.ivClear.gone()
            }
        })

        // Removes one entry, waits 200 ms and then reloads, so the new list reaches the screen
        // through the observer.
        searchAdapter.onDeleteClicked = { id ->
            lifecycleScope.launch {
                viewModel.deleteSearchById(id)
                delay(200)
                viewModel.getAllLastSearch()
            }
        }

        // A tapped history entry is sent back as is, without being saved again or tracked.
        searchAdapter.onItemClicked = {
            setFragmentResult(
                "searchKey",
                bundleOf("search" to it)
            )
            findNavController().popBackStack()
        }

        // Back sends an empty query, so the previous screen receives a cleared search.
        binding.ivBack.setOnClickListener {
            setFragmentResult(
                "searchKey",
                bundleOf("search" to "")
            )
            findNavController().popBackStack()
        }

        // Unlike back, this stays on screen; clearing the text makes the watcher hide the icon.
        binding.ivClear.setOnClickListener {
            setFragmentResult(
                "searchKey",
                bundleOf("search" to "")
            )
            binding.etSearch.setText("")
        }

        // Same pause-then-reload pattern as single deletes; an empty result then switches to the
        // empty layout.
        binding.tvDeleteAll.setOnClickListener {
            lifecycleScope.launch {
                viewModel.deleteAllSearch()
                delay(200)
                viewModel.getAllLastSearch()
            }
        }

        binding.rvLastSearch.adapter = searchAdapter
        binding.rvLastSearch.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // Flips between the full list and the shortened one, updating the flag and the label
        // together.
        binding.btnSeeAll.setOnClickListener {
            if (!isSeeAll) {
                searchAdapter.seeAllItem(true)
                isSeeAll = true
                binding.btnSeeAll.text = getString(R.string.see_less)
            } else {
                searchAdapter.seeAllItem(false)
                isSeeAll = false
                binding.btnSeeAll.text = getString(R.string.see_all)
            }
        }
    }

    /**
     * Reports the submitted text with the time in seconds since the view was created.
     */
    private fun trackEvent(searchQuery: String){
        analyticsHelper.trackEventAnalytics(
            "search_product",
            EventProperties(
                success = 1,
                duration = analyticsDurationInSeconds(analyticsStartTime),
                message = "OK",
                id_param = searchQuery
            )
        )
    }

    private fun showKeyboard(view: View) {
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard as a soft request, not a forced one.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun initObserver() {
        lifecycleScope.launch {
            viewModel.historySearchUiState.collect { historyUiState ->
                when (historyUiState) {
                    is HistorySearchUiState.ShowHistorySearch -> {
                        // The history keeps at most ten entries
                        if (historyUiState.data.size == 11) {
                            // For example, when 11 entries arrive the view model is asked to trim
                            // one, but all 11 are still shown in this pass.
                            viewModel.deleteLastItem()
                        }
                        if (historyUiState.data.isEmpty()) {
                            toggleView(true)
                        } else {
                            // The adapter gets the entries in reverse of the order the state holds
                            // them.
                            searchAdapter.setData(historyUiState.data.reversed())
                            toggleView(false)
                            // The button appears only above five entries: 6 shows it, 5 hides it.
                            if (historyUiState.data.size > 5) {
                                binding.btnSeeAll.visible()
                            } else {
                                binding.btnSeeAll.gone()
                            }
                            // Every new list starts collapsed, so a reload after a delete resets
                            // an expanded view.
                            searchAdapter.seeAllItem(false)
                            isSeeAll = false
                            binding.btnSeeAll.text = getString(R.string.see_all)
                        }
                    }
                    is HistorySearchUiState.ShowLoading -> {

                    }
                    is HistorySearchUiState.ShowError -> {
                    }
                }
            }
        }
    }

    /**
     * The non-empty branch leaves btnSeeAll alone, because the caller decides that from the entry
     * count.
     */
    internal fun toggleView(isEmpty: Boolean) {
        if (isEmpty) {
            binding.rvLastSearch.gone()
            binding.tvLastSearch.gone()
            binding.tvDeleteAll.gone()
            binding.btnSeeAll.gone()
        } else {
            binding.rvLastSearch.visible()
            binding.tvLastSearch.visible()
            binding.tvDeleteAll.visible()
        }
    }
}
