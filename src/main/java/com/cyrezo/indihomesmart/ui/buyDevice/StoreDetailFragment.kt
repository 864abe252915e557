/*
 * Shows a store's detail screen. It reads a product id from the fragment arguments, asks the view
 * model for that store, and renders the first store returned: its description, brand icon and a
 * horizontal list of top sellers whose items open a device detail screen. A banner pager is filled
 * from a fixed in-memory image list and moves forward on a timer. The order in onViewCreated
 * matters: dummyData must fill bannerList and bannerCount before initViews builds the pager and
 * its counter, and the observer collects UI state only while the view is at least started.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataDetailStore
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.FragmentStoreDetailBinding
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class StoreDetailFragment : Fragment() {
    internal lateinit var binding: FragmentStoreDetailBinding
    /**
     * Each entry becomes one pager page, and its size drives both the counter label and where the
     * auto-scroll wraps.
     */
    private val bannerList = mutableListOf<String>()
    private val ecommerceList = mutableListOf<String>()
    private var bannerCount = 0
    private var isExpanded = false
    /**
     * Index of the page the auto-scroll selects next; it ranges from 0 to bannerList.size and is
     * reset to 0 once it reaches the size.
     */
    private var currentBanner = 0
    private val stringFormatter: StringFormatter by inject()
    private val viewModel: StoreDetailViewModel by viewModel()
    /**
     * Stays 0 when there are no arguments or no "productId" key, because Bundle.getInt returns 0
     * for a missing key; that 0 is then passed to getStoreById.
     */
    private var pId = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            pId = it.getInt("productId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentStoreDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dummyData()
        initViews()
        viewModel.getStoreById(pId)
        initObserver()
    }

    private fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // drops below, so states are not applied to the binding while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.detailStoreUiState.collect{
                    when(it){
                        is DetailStoreUiState.OnSuccess -> {
                            it.data?.let { stores ->
                                if (stores.isNotEmpty()) {
                                    showDetailStore(stores[0])
                                }
                            }
                        }
                        is DetailStoreUiState.CommonError -> {
                            Snackbar.make(binding.root, it.errorMessage.toString(), Snackbar.LENGTH_SHORT)
                                .show()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    internal fun showDetailStore(dataDetailStore: DataDetailStore) {
        binding.tvLocation.text = dataDetailStore.location
        // API 24 and newer use the compact HTML mode, while older devices use the one-argument
        // fromHtml; either result is cast to Spannable before it is set.
        binding.tvDesc.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                dataDetailStore.description,
                Html.FROM_HTML_MODE_COMPACT
            ) as Spannable
        } else {
            Html.fromHtml(dataDetailStore.description) as Spannable
        }
        binding.tvStoreName.text = dataDetailStore.name
        Glide.with(binding.root)
            .load(dataDetailStore.icon_brand)
            .into(binding.ivStore)
        // With no top sellers, the list, its title and its separator are all hidden; otherwise
        // they are shown and a new adapter is built each time a success state arrives.
        if (dataDetailStore.topSale.isNotEmpty()) {
            binding.rvBestSelling.visible()
            binding.tvBestSellingTitle.visible()
            binding.vSeparator3.visible()
            val adapter = TopSellAdapter(dataDetailStore.topSale, stringFormatter)
            adapter.onItemCLicked = {
                findNavController().navigate(R.id.action_storeDetailFragment_to_deviceDetailFragment, bundleOf("productId" to it.id))
            }
            binding.rvBestSelling.adapter = adapter
            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.rvBestSelling.layoutManager = layoutManager
        } else {
            binding.rvBestSelling.gone()
            binding.tvBestSellingTitle.gone()
            binding.vSeparator3.gone()
        }

    }



    private fun dummyData() {
        bannerList.clear()
        ecommerceList.clear()
        bannerList.add("https://i.imgur.com/aE9Srsp.png")
        bannerList.add("https://i.imgur.com/2FLhvRJ.png")
        bannerList.add("https://i.imgur.com/aE9Srsp.png")
        bannerList.add("https://i.imgur.com/2FLhvRJ.png")
        bannerCount = bannerList.size
        ecommerceList.add("https://i.imgur.com/bcoLiBT.png")
        ecommerceList.add("https://i.imgur.com/BrsOdJa.png")
        ecommerceList.add("https://i.imgur.com/mbeUDt0.png")

    }

    private fun initViews() {
        binding.toolbar.title = "Detail Toko"
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        val adapter = BannerAdapter(this)

        bannerList.forEach {
            adapter.addFragment(ImageFragment.newInstance(it))
        }

        // Switches the description between 100 lines and 3 lines and swaps the link text to match;
        // isExpanded records which state is showing.
        binding.tvToggleDesc.setOnClickListener {
            if (!isExpanded){
                binding.tvDesc.maxLines = 100
                isExpanded = true
                binding.tvToggleDesc.text = getString(R.string.see_less)
            }
            else{
                binding.tvDesc.maxLines = 3
                isExpanded = false
                binding.tvToggleDesc.text = getString(R.string.see_more)
            }
        }

        binding.vpBanner.adapter = adapter
        // With four banners the label starts as "1/4"; onPageSelected then writes position + 1
        // over the total, so position 2 shows "3/4".
        binding.tvBannerCount.text = "1/$bannerCount"
        binding.vpBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tvBannerCount.text = "${position + 1}/$bannerCount"
            }
        })

        val handler = Handler(Looper.getMainLooper())
        // Post-increment selects the current index and then advances it. Pages go 0, 1, 2, 3;
        // after page 3 the index is 4, which equals the size, so the next run resets it to 0 and
        // shows page 0 again.
        val runnable = Runnable {
            if (currentBanner == bannerList.size) {
                currentBanner = 0
            }
            binding.vpBanner.setCurrentItem(
                currentBanner++,
                true
            )
        }

        // TimerTask runs on a background thread, so each tick posts the runnable to the
        // main-looper handler because the pager is changed there. The delay of 0 fires the first
        // tick at once, and later ticks follow every 5000 ms.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                handler.post(runnable)
            }
        }, 0, 5000) // every 5 seconds
        // When the view lifecycle is destroyed, the timer is cancelled and any queued runnable is
        // removed. This keeps a late tick from changing the pager of a destroyed view.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                timer.cancel()
                handler.removeCallbacks(runnable)
            }
        })
    }

}
