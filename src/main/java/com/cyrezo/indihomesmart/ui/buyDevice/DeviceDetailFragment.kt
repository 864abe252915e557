/*
 * Shows one product's detail screen. The product id comes from the fragment arguments, and the
 * view model then either re-emits data it already holds or fetches the product by that id. A
 * lifecycle-bound collector renders each success state it receives: an image pager, the
 * description, price and discount labels, and a horizontal list of shop links that open through an
 * ACTION_VIEW intent. The binding is inflated in onCreateView before onViewCreated wires the views
 * and starts the observer.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.source.remote.response.Product
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.FragmentDeviceDetailBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceDetailFragment: Fragment() {
    /**
     * Stays 0 when there are no arguments, because Bundle.getInt returns 0 for a missing key.
     */
    private var pId: Int = 0
    private var deviceData: Product? = null
    lateinit var binding: FragmentDeviceDetailBinding
    val viewModel: DetailDeviceViewModel by viewModel()
    private val stringFormatter: StringFormatter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pId = it.getInt("productId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserver()
        // The observer is launched before either call. If the view model already reports loaded
        // data, emitSavedData is used instead of a new fetch by pId.
        if(viewModel.isLoaded)
        {
            viewModel.emitSavedData()
        }else{
            viewModel.getDeviceById(pId)
        }
    }

    private fun initObserver() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // never writes to a binding from an old view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.detailDeviceUiState.collect{
                when(it){
                    is DetailDeviceUiState.ShowLoading -> {
                        //no-op
                    }
                    is DetailDeviceUiState.OnSuccess -> {
                        showDetailDevice(it.data)
                    }
                    is DetailDeviceUiState.CommonError -> {
                        Snackbar.make(binding.root, "${it.errorMessage}", Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private var isExpanded = false

    /**
     * Caches the product in deviceData so the page callback and image clicks can read it later. A
     * null product leaves every view untouched.
     */
    fun showDetailDevice(data: Product?) {
        deviceData = data
        data?.let {
            val imageAdapter = ProductImagesAdapter(this@DeviceDetailFragment)
            // The click handler reads deviceData at the moment of the click. If the product has no
            // image list, only the clicked position is passed to the image screen.
            imageAdapter.onImageClicked = { position ->
                val args = deviceData?.productImages?.let { images ->
                    bundleOf(
                        "position" to position,
                        "images" to images
                    )
                } ?: run {
                    bundleOf(
                        "position" to position,
                    )
                }


                findNavController().navigate(R.id.action_deviceDetailFragment_to_detailProductImageFragment, args)
                viewModel.isImageClicked = true
            }

            data.productImages?.let{ images ->
                for (item: String in images) {
                    // Adds one ImageFragment per image string, in list order.
                    imageAdapter.addFragment(ImageFragment.newInstance(item))
                }
            }

            binding.vpDetailProduct.adapter = imageAdapter

            binding.tvImageCount.text = "${binding.vpDetailProduct.currentItem}/${data.productImages?.size}"

            binding.tvProductName.text = data.name
            // FROM_HTML_MODE_COMPACT needs API 24 (N). Older devices use the single-argument
            // overload, and both results are cast to Spannable.
            val desc = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(data.description, Html.FROM_HTML_MODE_COMPACT) as Spannable
            }  else {
                Html.fromHtml(data.description) as Spannable
            }
            binding.tvDesc.text = desc
            binding.tvPrice.text = stringFormatter.toIDR(data.totalPrice)

            // A null or zero discount hides both the normal price and the percentage. For a
            // discount of 20, the label shows "20%" next to the struck-through price, while
            // tvPrice shows totalPrice.
            if(data.discount == 0 || data.discount == null){
                binding.tvNormalPrice.gone()
                binding.tvDiscountValue.gone()
            }else{
                binding.tvNormalPrice.visible()
                binding.tvNormalPrice.text = stringFormatter.toIDR(data.price)

                binding.tvDiscountValue.visible()
                // OR-ing the flag keeps the TextView's existing paint flags and adds
                // strike-through.
                binding.tvNormalPrice.paintFlags = binding.tvNormalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvDiscountValue.text = "${data.discount}%"
            }

            val adapter = EcommerceAdapter(data.deep_link)
            // Each click logs the product and the clicked item, then hands the item's link to
            // whatever app handles ACTION_VIEW.
            adapter.onItemClicked = {
                viewModel.trackEvent(data, it)
                startActivity(
                    Intent(Intent.ACTION_VIEW,
                    Uri.parse(it.link))
                )
            }
            binding.layoutBuyProduct.rvProvider.let {
                it.adapter = adapter
                it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            }

        }
    }

    /**
     * Sets up views that do not depend on product data, so it runs before any state arrives.
     */
    private fun initViews() {
        binding.toolbar.title = getString(R.string.detail_product)
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // Switches the description between 3 and 100 visible lines. The view model flag is set
        // only when the text is expanded.
        binding.tvToggleDesc.setOnClickListener {
            if(!isExpanded){
                binding.tvDesc.maxLines = 100
                isExpanded = true
                binding.tvToggleDesc.text = getString(R.string.see_less)
                viewModel.isDescriptionClicked = true
            }else{
                binding.tvDesc.maxLines = 3
                isExpanded = false
                binding.tvToggleDesc.text = getString(R.string.see_more)
            }
        }

        binding.vpDetailProduct.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The position is zero-based, so with four images the second page shows "2/4".
                    binding.tvImageCount.text = "${position.plus(1)}/${deviceData?.productImages?.size}"
                }
            })
        }
    }
}
