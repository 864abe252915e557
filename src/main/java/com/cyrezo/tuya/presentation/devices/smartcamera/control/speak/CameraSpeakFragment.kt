/*
 * Shows the speak screen: the close icon goes back, a tap on the speak icon is passed to
 * CameraSpeakViewModel, and the icon switches between its active and idle images as the view
 * model's isSpeaking state changes.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.control.speak

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentCameraSpeakBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CameraSpeakFragment : Fragment() {
    private lateinit var binding: FragmentCameraSpeakBinding
    private val viewModel: CameraSpeakViewModel by viewModel()
    private var startTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraSpeakBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        startTime = System.currentTimeMillis()
        binding.ivClose.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // The icon does not change on the tap itself, only when isSpeaking emits.
        binding.ivSpeak.setOnClickListener {
            viewModel.onTapSpeak()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle so the binding is touched only while the view exists;
        // null or false shows the idle icon.
        viewModel.isSpeaking.observe(viewLifecycleOwner) {
            if (it == true) binding.ivSpeak.setImageResource(R.drawable.ic_speak_active)
            else binding.ivSpeak.setImageResource(R.drawable.ic_speak)
        }
    }
}
