/*
 * Shows product images in a full-screen ViewPager2 with a horizontal thumbnail strip, built from
 * the "position" and "images" fragment arguments. Each page change stores the new index in
 * imgPosition, rebinds the thumbnails so the highlight follows it, and updates the "n/total"
 * indicator. Tapping a thumbnail sets the pager's current item, which then runs the same
 * page-change path. While the view exists, the status bar is black with light icons; onDestroyView
 * switches it back to white with dark icons.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.databinding.FragmentDetailProductImageBinding
import com.cyrezo.indihomesmart.databinding.ItemProductImageListBinding

class DetailProductImageFragment : Fragment() {

    private lateinit var binding: FragmentDetailProductImageBinding
    /**
     * The lambda reads binding only when a thumbnail is tapped, and by then onCreateView has
     * assigned the lateinit field.
     */
    private val imageListAdapter =
        ListImageAdapter { position -> binding.vpDetailImage.currentItem = position }
    /**
     * Index of the page on screen: it comes from arguments, is updated on every page selection,
     * and is compared with each thumbnail's adapter position to choose the highlight.
     */
    var imgPosition = 0
    /**
     * Stays null when no "images" argument is given; the page loop and the thumbnail count then
     * treat the size as 0.
     */
    private var productImgList: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key opens the first image.
            imgPosition = it.getInt("position", 0)
            productImgList = it.getStringArrayList("images")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDetailProductImageBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTheme(true)
        requireActivity().window.statusBarColor = Color.BLACK
        initViews()
    }

    /**
     * The flag is inverted for icon contrast: dark mode draws light icons over black, and light
     * mode draws dark icons over white.
     */
    private fun setActionBarTheme(isDarkMode: Boolean) {
        WindowCompat.getInsetsController(
            requireActivity().window,
            requireActivity().window.decorView
        )?.isAppearanceLightStatusBars = !isDarkMode

        if (isDarkMode) {
            requireActivity().window.statusBarColor = Color.BLACK
        } else {
            requireActivity().window.statusBarColor = Color.WHITE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the white status bar with dark icons for whatever screen is shown next.
        setActionBarTheme(false)

    }

    private fun initViews() {
        binding.toolbar.title = getString(R.string.back)
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_arrow_back_white
        )
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        val adapter = ImagePagerAdapter(this)
        // Adds one ImageFragment per URL in list order, so page i shows productImgList[i]. The
        // bound is 0 when the list is null, so the !! only runs when a list is present.
        for (i in 0 until (productImgList?.size ?: 0)) {
            adapter.addFragment(
                ImageFragment.newInstance(productImgList!![i])
            )
        }
        binding.vpDetailImage.adapter = adapter
        // For example, selecting position 2 of 5 images sets imgPosition to 2, moves the red
        // border to the third thumbnail, and shows "3/5".
        binding.vpDetailImage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                imgPosition = position
                imageListAdapter.notifyDataSetChanged()
                binding.tvImageIndicator.text = "${position + 1}/${productImgList?.size}"

            }
        })
        binding.rvListImage.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvListImage.adapter = imageListAdapter

        binding.tvImageIndicator.text = "1/${productImgList?.size}"
        // Jumps without animation to the requested image; the callback is registered first, so a
        // change from page 0 also updates the index and the indicator.
        binding.vpDetailImage.setCurrentItem(imgPosition, false)

    }



    /**
     * Inner class, so it reads the fragment's productImgList, imgPosition and context directly
     * instead of keeping its own copy.
     */
    inner class ListImageAdapter(val onItemClick: (Int) -> Unit) :
        RecyclerView.Adapter<ListImageAdapter.VH>() {

        override fun getItemCount(): Int {
            return productImgList?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(
                ItemProductImageListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.onBind(productImgList?.get(position))
        }

        inner class VH(private val itemBinding: ItemProductImageListBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            fun onBind(image: String?) {
                // Highlight the thumbnail of the page currently shown
                if (absoluteAdapterPosition == imgPosition) {
                    itemBinding.clImage.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_rounded4_red_stroke
                    )
                } else {
                    // Views are recycled, so the border must be cleared explicitly, or a reused
                    // view would keep an old highlight.
                    itemBinding.clImage.background = null
                }
                Glide.with(requireContext())
                    .load(image)
                    .into(itemBinding.ivItemImage)
                // The position is read when the click happens, not at bind time, so it matches the
                // holder's current place in the list.
                itemBinding.root.setOnClickListener {
                    onItemClick(absoluteAdapterPosition)
                }

            }


        }
    }
}
