package com.cyrezo.indihomesmart.ui.buyDevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.cyrezo.indihomesmart.databinding.FragmentImageBinding

/**
 * Bundle key for the image source. newInstance writes it and onCreate reads it back.
 */
private const val ARG_PARAM2 = "param2"

class ImageFragment : Fragment() {
    private lateinit var binding: FragmentImageBinding

    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments survive fragment recreation, so the image is restored after a configuration
        // change. Without arguments, param2 stays null.
        arguments?.let {
            param2 = it.getString(ARG_PARAM2)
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

        // The load happens here because binding is only assigned once onCreateView has run.
        Glide.with(requireContext())
            .load(param2)
            .into(binding.ivDetailProduct)
    }

    companion object {
        @JvmStatic
        fun newInstance(image: String) =
            ImageFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM2, image)
                }
            }
    }
}
