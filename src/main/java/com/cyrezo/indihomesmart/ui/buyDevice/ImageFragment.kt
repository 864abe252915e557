/*
 * Shows a single product image. newInstance stores the image string in the fragment's arguments,
 * onCreate reads it back into imageUrl, onCreateView inflates the binding, and onViewCreated
 * passes the string to Glide, which loads it into ivDetailProduct. The binding is lateinit, so its
 * use in onViewCreated relies on onCreateView having run first.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.cyrezo.indihomesmart.databinding.FragmentImageBinding

/**
 * newInstance writes the image under this key and onCreate reads it back, so both must use this
 * same constant.
 */
private const val ARG_IMAGE_URL = "param2"

class ImageFragment : Fragment() {
    private lateinit var binding: FragmentImageBinding

    private var imageUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments survive fragment recreation, so the image is restored after a configuration
        // change. Without arguments, imageUrl stays null.
        arguments?.let {
            imageUrl = it.getString(ARG_IMAGE_URL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after onCreateView, so binding is already initialised here.
        Glide.with(requireContext())
            .load(imageUrl)
            .into(binding.ivDetailProduct)
    }

    companion object {
        @JvmStatic
        fun newInstance(image: String) =
            ImageFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_IMAGE_URL, image)
                }
            }
    }
}
