/*
 * Shows a two-column grid of devices under an auto-advancing banner pager, and switches between
 * that banner layout and a search-result layout. The search-result layout is driven by a query
 * posted back from the search history screen. onViewCreated wires the views and starts collecting
 * the view model's device and banner flows, loading fresh data only when the view model holds none
 * and otherwise asking it to re-emit its saved lists. Two draw listeners keep the grid's top
 * margin matched to whichever header is showing. A java.util.Timer posts page changes to the main
 * thread every five seconds; it is cancelled in onStop and rebuilt in onStart or whenever banners
 * arrive.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.source.remote.response.Product
import com.cyrezo.indihomesmart.common.domain.model.BannerData
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.FragmentShopBinding
import java.net.MalformedURLException
import java.net.URL
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShopFragment : Fragment() {
    private lateinit var binding: FragmentShopBinding
    internal val viewModel: ShopViewModel by viewModel()
    private val formatter: StringFormatter by inject()
    private val analyticsHelper: AnalyticsHelper by inject()
    lateinit var adapter: DeviceAdapter
    /**
     * Holds the products from the last ShowDevices state and is emptied whenever an error snackbar
     * is shown.
     */
    private val productList = arrayListOf<Product>()
    private var startTime = 0L
    /**
     * Replaced rather than reused in startBannerTimer, because a cancelled java.util.Timer cannot
     * schedule new tasks.
     */
    private var timer = Timer()
    /**
     * Index of the next page the auto-advance will show. It wraps to 0 on reaching the banner
     * count and is kept across timer restarts, so rotation resumes where it stopped.
     */
    private var currentBanner = 0
    /**
     * Set in onResume and used as the base for both the open_store_page duration and the banner
     * tap duration.
     */
    private var analyticsStartTime = 0L

    /**
     * Runs on every draw pass, so the grid margin keeps following the pager's height even when the
     * pager is measured after the first layout.
     */
    private val bannerDrawListener = ViewTreeObserver.OnDrawListener {
        setListToBottomOfBanner()
    }

    /**
     * Used in search mode, where the pager is gone, to push the grid below the search bar instead
     * of below the banner.
     */
    private val searchDrawListener = ViewTreeObserver.OnDrawListener {
        val params = binding.rvStores.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, binding.clSearch.height, 0, 0)
        binding.rvStores.layoutParams = params
    }

    /**
     * On ACTION_DOWN it asks the touched ViewGroup's ancestors not to steal the gesture; returning
     * false lets the view still handle the event itself.
     */
    private val interceptListener = View.OnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (v is ViewGroup) {
                v.requestDisallowInterceptTouchEvent(true)
            }
        }
        false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fragment results arrive only once this fragment is at least STARTED, so binding is
        // already set by onCreateView. A null or empty query brings back the banner and dots.
        // This page is a tab of BuyDeviceFragment, while the history screen is a destination
        // beside it, so the result is posted to the store screen's manager.
        requireParentFragment().parentFragmentManager.setFragmentResultListener("searchKey", this) { _, bundle ->
            hideKeyboard()
            val result = bundle.getString("search")
            // A non-empty query switches to search mode: banner and dots are hidden and the result
            // label and back and clear icons appear.
            if (!result.isNullOrEmpty()) {
                binding.vpShop.gone()
                binding.dotsIndicatorShop.gone()
                binding.tvSearchResult.visible()
                binding.ivBack.visible()
                binding.ivClear.visible()
                val text = getString(R.string.search_result) + " \"" + result + "\""
                val spannableString =
                    SpannableStringBuilder(text)
                // Bold the quoted query that follows the label
                val boldSpan = StyleSpan(Typeface.BOLD)
                spannableString.setSpan(
                    boldSpan, 16, text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvSearchResult.text = spannableString
                // Each listener is removed before being added, so repeated queries in a row leave
                // a single registration, and the banner margin no longer overrides the search
                // margin.
                binding.vpShop.viewTreeObserver.removeOnDrawListener(bannerDrawListener)
                binding.rvStores.viewTreeObserver.removeOnDrawListener(searchDrawListener)
                binding.rvStores.viewTreeObserver.addOnDrawListener(searchDrawListener)
                // Back restores browse mode: the banner listener returns, the field is cleared and
                // filtering with an empty string gives the full list back.
                binding.ivBack.setOnClickListener {
                    binding.rvStores.viewTreeObserver.removeOnDrawListener(searchDrawListener)
                    binding.vpShop.viewTreeObserver.removeOnDrawListener(bannerDrawListener)
                    binding.vpShop.viewTreeObserver.addOnDrawListener(bannerDrawListener)
                    binding.vpShop.visible()
                    binding.ivClear.gone()
                    binding.etSearch.setText("")
                    binding.dotsIndicatorShop.visible()
                    binding.rvStores.visible()
                    adapter.filter.filter("")
                    binding.ivBack.gone()
                    binding.tvSearchResult.gone()
                    binding.clEmptyState.gone()
                }
            } else {
                binding.vpShop.visible()
                binding.dotsIndicatorShop.visible()
            }
            // Runs in both branches, so an empty query also resets the field and passes the result
            // on to the adapter filter.
            binding.etSearch.setText(result.orEmpty())
            adapter.filter.filter(result)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentShopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        initObserver()
        startTime = System.currentTimeMillis()
        // When the view is recreated while the view model lives on, the saved products and banners
        // are re-emitted instead of requesting them again.
        if (!viewModel.isLoadedUiState) {
            getDevices()
        } else {
            viewModel.emitSavedProducts()
            viewModel.emitSavedBanner()
        }
    }

    private fun initViews() {
        // Created per view because the adapter is given this binding's RecyclerView.
        adapter = DeviceAdapter(formatter, binding.rvStores)
        // The search header gets a white background once the content scrolls and loses its
        // background again when scrolled back to the top.
        binding.svProduct.setOnScrollChangeListener { _, _, scrollY, oldScrollX, _ ->
            if (scrollY >= oldScrollX) {
                binding.clSearch.setBackgroundColor(Color.WHITE)
            }
            if (scrollY == 0) {
                binding.clSearch.background = null
            }
        }

        // The field opens the history screen instead of taking input here; the chosen query comes
        // back through the result listener set in onCreate.
        binding.etSearch.setOnClickListener {
            findNavController().navigate(
                R.id.action_shopFragment_to_historySearchFragment,
                bundleOf("lastSearch" to binding.etSearch.text.toString())
            )
        }

        // Called by the adapter when filtering leaves no items: the grid is replaced by the empty
        // state quoting the current query, and the label loses its bold quoted part.
        adapter.onEmptySearch = {
            binding.tvSearchResult.text = getString(R.string.search_result)
            binding.tvEmptyName.text = "\"${binding.etSearch.text}\""
            binding.clEmptyState.visible()
            binding.rvStores.gone()
        }

        adapter.onItemCLicked = {
            findNavController().navigate(
                R.id.action_deviceFragment_to_deviceDetailFragment,
                bundleOf("productId" to it.id)
            )
        }
        binding.vpShop.viewTreeObserver.addOnDrawListener(bannerDrawListener)

        // Bundle.getInt returns 0 for a missing key, so only a positive id in the parent's
        // arguments opens the detail screen. The doneJumpToDetail flag lives in the view model, so
        // returning here and recreating the view does not open it again.
        val args = requireParentFragment().arguments
        if (args != null) {
            val id = args.getInt("id")
            if (id > 0) {
                if (!viewModel.doneJumpToDetail) {
                    findNavController().navigate(
                        R.id.action_deviceFragment_to_deviceDetailFragment,
                        bundleOf("productId" to id)
                    )
                    viewModel.doneJumpToDetail = true
                }
            }
        }
    }

    private fun setListToBottomOfBanner() {
        val params = binding.rvStores.layoutParams as ViewGroup.MarginLayoutParams
        // Margins are in pixels; the grid starts 60 above the pager's bottom edge, so it overlaps
        // the banner. For example, a 500 pixel pager gives a top margin of 440.
        params.setMargins(0, binding.vpShop.height - 60, 0, 0)
        binding.rvStores.layoutParams = params
    }

    private fun initObserver() {
        // Tied to the view lifecycle so both collectors stop with the view. collect suspends until
        // its flow ends, so each flow needs its own child coroutine or the second would never
        // start.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.buyDeviceUIState.collect { uiState ->
                    when (uiState) {
                        is BuyDeviceUiState.ShowLoading -> {
                            showShimmerLoading()
                        }
                        is BuyDeviceUiState.ShowDevices -> {
                            // showDevices hides the shimmer itself before filling the grid.
                            showDevices(uiState.response.data)
                        }
                        is BuyDeviceUiState.StoresNotFound -> {
                            // Both error states are handled the same way: the grid becomes visible
                            // again and the message is shown in a snackbar.
                            hideDeviceLoading()
                            showSnackBar(uiState.errorMessage)
                        }
                        is BuyDeviceUiState.CommonError -> {
                            hideDeviceLoading()
                            showSnackBar(uiState.errorMessage)
                        }
                        else -> {}
                    }
                }
            }
            launch {
                viewModel.banner.collect { uiState ->
                    when (uiState) {
                        is BannerUiState.ShowLoading -> {

                        }
                        is BannerUiState.ShowBanner -> {
                            // A null banner list leaves the pager unchanged.
                            uiState.listBanner?.let { showBanner(it) }
                        }
                        is BannerUiState.ShowError -> {

                        }
                    }
                }
            }
        }
    }

    internal fun showBanner(listBanner: List<BannerData>) {
        // One ImageFragment per banner in list order, so a page index is also the index into
        // listBanner used by the click handler.
        val imagePagerAdapter = ImagePagerAdapter(this).apply {
            for (i in listBanner) {
                addFragment(ImageFragment.newInstance(i.banner))
            }
        }
        // The link is opened with ACTION_VIEW first, then tracked. java.net.URL splits it so that
        // details keep only scheme and host, while id_param keeps the full link. A link URL cannot
        // parse skips tracking, but the activity has already been started.
        imagePagerAdapter.onBannerClicked = {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        listBanner[it].link
                    )
                )
            )
            try {
                val url = URL(listBanner[it].link)
                val scheme = url.protocol
                val host = url.host
                val eventProperties = EventProperties(
                    success = 1,
                    duration = analyticsDurationInSeconds(analyticsStartTime),
                    message = "OK",
                    id_param = listBanner[it].link,
                    details = "$scheme://$host"
                )
                analyticsHelper.trackEventAnalytics("banner_product", eventProperties)
            } catch (e: MalformedURLException) {
            }
        }
        binding.vpShop.adapter = imagePagerAdapter
        binding.dotsIndicatorShop.setViewPager2(binding.vpShop)
        // Called with the new list size, so a fresh banner list restarts rotation under a single
        // timer.
        startBannerTimer(listBanner.size)
    }

    private fun startBannerTimer(bannerCount: Int) {
        val handler = Handler(Looper.getMainLooper())
        // Runs on the main thread. The post-increment shows the current index and then advances
        // it. For example, with 3 banners the pages go 0, 1, 2, then currentBanner equals 3,
        // resets, and page 0 shows again.
        val update = Runnable {
            if (currentBanner == bannerCount) {
                currentBanner = 0
            }
            binding.vpShop.setCurrentItem(currentBanner++, true)
        }
        // Cancelling the previous timer keeps only one schedule running. The first tick comes at
        // once, then one every 5000 ms. TimerTask runs on the timer's own thread, hence the post
        // to the main-thread handler.
        timer.cancel()
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                handler.post(update)
            }
        }, 0, 5000)
    }

    private fun getDevices() {
        // Banner and device requests run independently; each result arrives through its own flow
        // collected in initObserver.
        viewModel.getBanner()
        viewModel.getDevices("ihs")
    }

    internal fun showSnackBar(errorMessage: String) {
        productList.clear()
        Snackbar.make(
            binding.root,
            errorMessage,
            Snackbar.LENGTH_LONG
        )
            .setBackgroundTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorError
                )
            )
            .show()
    }

    internal fun showDevices(response: List<Product>) {
        hideDeviceLoading()
        productList.clear()
        productList.addAll(response)
        // The adapter gets its data before being attached. A new two-column GridLayoutManager is
        // set each time devices are shown.
        adapter.setData(response)
        binding.rvStores.adapter = adapter
        binding.rvStores.layoutManager = GridLayoutManager(requireContext(), 2)
    }

    internal fun showShimmerLoading() {
        // Shimmer and grid are shown exclusively; hideDeviceLoading reverses these three steps.
        binding.shimmerProduct.root.visibility = View.VISIBLE
        binding.shimmerProduct.root.showShimmer(true)
        binding.rvStores.visibility = View.GONE
    }

    internal fun hideDeviceLoading() {
        binding.shimmerProduct.root.visibility = View.GONE
        binding.shimmerProduct.root.hideShimmer()
        binding.rvStores.visibility = View.VISIBLE
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            requireActivity().getSystemService(Service.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses this fragment's window token, so the keyboard opened for the history screen's field
        // is closed when the result arrives.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        analyticsStartTime = System.currentTimeMillis()
    }

    override fun onPause() {
        // Only visits longer than one second are sent; a duration of 1 or less is dropped.
        val timeSpent = analyticsDurationInSeconds(analyticsStartTime)
        if (timeSpent > 1L) {
            val eventProperties = EventProperties(
                success = 1,
                duration = timeSpent,
                message = "OK"
            )
            analyticsHelper.trackEventAnalytics("open_store_page", eventProperties)
        }
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Restarts the banner auto-advance stopped in onStop once banners have been shown.
        val bannerCount = binding.vpShop.adapter?.itemCount ?: 0
        if (bannerCount > 0) startBannerTimer(bannerCount)
    }

    override fun onDestroyView() {
        // The draw listeners sit on the window's observer, which outlives this view.
        requireActivity().window.decorView.viewTreeObserver.run {
            removeOnDrawListener(bannerDrawListener)
            removeOnDrawListener(searchDrawListener)
        }
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // cancel stops future ticks and purge drops cancelled tasks from the queue. onStart starts
        // a new timer if the pager already has banners.
        timer.cancel()
        timer.purge()
    }

}
