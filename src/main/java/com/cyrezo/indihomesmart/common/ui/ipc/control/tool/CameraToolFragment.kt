/*
 * Shows a row of camera tool buttons whose clicks send CameraAction values to a view model shared
 * with the host activity, then restyles those buttons from the same action stream. Clicks pick the
 * next action from local flags, but the flags change only when an action comes back through the
 * observer. onCreateView inflates the binding and wires the clicks, then onViewCreated starts
 * observing.
 */
package com.cyrezo.indihomesmart.common.ui.ipc.control.tool

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.databinding.FragmentCameraToolsBinding
import com.cyrezo.indihomesmart.common.ui.ipc.BaseIPCViewModel
import com.cyrezo.indihomesmart.common.ui.ipc.CameraAction

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CameraToolFragment : Fragment() {
    /**
     * Koin's sharedViewModel scopes this view model to the activity, so other fragments see the
     * same actions.
     */
    private val sharedViewModel: BaseIPCViewModel by sharedViewModel()
    private lateinit var binding: FragmentCameraToolsBinding

    /**
     * These flags record the last observed state, and the click handlers read them to choose which
     * way to toggle.
     */
    private var isFlip = false
    private var isMuted = false
    private var isRecording = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraToolsBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        binding.ivToolMute.setOnClickListener {
            // Sends the opposite of the current mute state; isMuted itself only changes once the
            // observer receives the action.
            sharedViewModel.onCameraAction(if (isMuted) CameraAction.UNMUTE else CameraAction.MUTE)
        }
        binding.ivToolFullscreen.setOnClickListener {
            // Orientation is read from the view model's isLandscape rather than from a local flag.
            sharedViewModel.onCameraAction(if (sharedViewModel.isLandscape) CameraAction.SCREEN_PORTRAIT else CameraAction.SCREEN_LANDSCAPE)
        }
        binding.ivToolFlip.setOnClickListener {
            sharedViewModel.onCameraAction(if (isFlip) CameraAction.UNFLIP else CameraAction.FLIP)
        }
        binding.ivToolScreenshot.setOnClickListener {
            sharedViewModel.onCameraAction(CameraAction.TAP_SCREEN_SHOT)
        }
        binding.ivToolRecord.setOnClickListener {
            // Recording has no start or stop pair; the observer flips isRecording on each
            // TAP_SCREEN_RECORD.
            sharedViewModel.onCameraAction(CameraAction.TAP_SCREEN_RECORD)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the observer stops when the view is destroyed, not when
        // the fragment is.
        sharedViewModel.cameraAction.observe(viewLifecycleOwner) {
            when (it) {
                CameraAction.MUTE -> {
                    isMuted = true
                    setToolActive(true, binding.ivToolMute)
                }
                CameraAction.UNMUTE -> {
                    isMuted = false
                    setToolActive(false, binding.ivToolMute)
                }
                CameraAction.FLIP -> {
                    isFlip = true
                    setToolActive(true, binding.ivToolFlip)
                }
                CameraAction.UNFLIP -> {
                    isFlip = false
                    setToolActive(false, binding.ivToolFlip)
                }
                CameraAction.SCREEN_LANDSCAPE -> {
                    binding.ivToolFullscreen.setImageResource(R.drawable.ic_minimized)
                }
                CameraAction.SCREEN_PORTRAIT -> {
                    binding.ivToolFullscreen.setImageResource(R.drawable.ic_camera_fullscreen)
                }
                CameraAction.TAP_SCREEN_RECORD -> {
                    // The first tap turns false into true and tints the icon red; the second turns
                    // it back to false and white.
                    isRecording = !isRecording
                    setToolActive(isRecording, binding.ivToolRecord)
                }
                else -> {}
            }
        }
    }

    /**
     * SRC_IN swaps the icon's colours for the tint while keeping its alpha: color_EC3627 when
     * active, white otherwise. requireContext needs the fragment attached.
     */
    private fun setToolActive(boolean: Boolean, imageView: ImageView) {
        if (boolean) {
            imageView.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.color_EC3627),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            imageView.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white),
                PorterDuff.Mode.SRC_IN
            )
        }
    }
}
