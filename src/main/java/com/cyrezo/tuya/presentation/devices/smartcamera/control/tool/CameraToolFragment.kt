/*
 * Shows the camera tool buttons (mute, fullscreen, flip, screenshot, record) and keeps their look
 * in step with state. Taps go to this screen's own view model, except fullscreen, which asks the
 * activity-shared camera view model for the other orientation. State comes back through LiveData
 * that tints each icon, and through the shared orientation flow that swaps the fullscreen icon.
 * Recording changes are passed on to the shared model, and saved files raise a snackbar that can
 * open them.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.control.tool

import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentCameraToolsBinding
import com.cyrezo.tuya.presentation.devices.smartcamera.TuyaSmartCameraViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CameraToolFragment : Fragment() {

    /**
     * Assigned in onCreateView before initViews runs, so every listener and observer below can use
     * it.
     */
    lateinit var binding: FragmentCameraToolsBinding
    private val viewModel: CameraToolViewModel by viewModel()
    val sharedViewModel: TuyaSmartCameraViewModel by sharedViewModel()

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
            viewModel.onTapMute()
        }
        binding.ivToolFullscreen.setOnClickListener {
            // Reads isLandscape at tap time rather than the orientation flow: when isLandscape is
            // true the request is portrait, otherwise landscape.
            sharedViewModel.changeOrientation(
                if (sharedViewModel.isLandscape) {
                    Configuration.ORIENTATION_PORTRAIT
                } else {
                    Configuration.ORIENTATION_LANDSCAPE
                }
            )
        }
        binding.ivToolFlip.setOnClickListener {
            viewModel.onTapFlip()
        }
        binding.ivToolScreenshot.setOnClickListener {
            // Both capture calls take a Context from requireContext, so they only work while the
            // fragment is attached, plus the device id from the shared model.
            viewModel.onTapScreenShot(requireContext(), sharedViewModel.deviceId)
        }
        binding.ivToolRecord.setOnClickListener {
            viewModel.onTapRecord(requireContext(), sharedViewModel.deviceId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled below it, so
            // the icon is not updated while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sharedViewModel.orientation.collect { orientation ->
                    val drawable = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        R.drawable.ic_minimized
                    } else {
                        R.drawable.ic_camera_fullscreen
                    }
                    binding.ivToolFullscreen.setImageResource(drawable)
                }
            }
        }

        // These observers are bound to the view lifecycle, so they are dropped when the view is
        // destroyed and added again with the next view.
        viewModel.errorMessage.observe(viewLifecycleOwner) { msg ->
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
        }
        viewModel.isMuted.observe(viewLifecycleOwner) { isMuted ->
            setToolActive(isMuted, binding.ivToolMute)
        }
        viewModel.isFlip.observe(viewLifecycleOwner) { isFlip ->
            setToolActive(isFlip, binding.ivToolFlip)
        }
        viewModel.isRecording.observe(viewLifecycleOwner) { isRecording ->
            setToolActive(isRecording, binding.ivToolRecord)
            // Every emitted value is forwarded to the shared model, so it tracks the same
            // recording state shown on the record icon.
            if (isRecording) {
                sharedViewModel.onCameraRecording()
            } else {
                sharedViewModel.onCameraStopRecording()
            }
        }
        viewModel.fileSaved.observe(viewLifecycleOwner) {
            // The pair holds the file URI first and its type second; the when covers IMAGE and
            // VIDEO, so any new FileType needs its own branch.
            val message = when (it.second) {
                FileType.IMAGE -> {
                    "Screenshot saved"
                }

                FileType.VIDEO -> {
                    "Video record saved"
                }
            }
            Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
                .setAction("Open") { _ ->
                    openFileUri(it.first)
                }
                .show()
        }
    }

    /**
     * SRC_IN replaces the icon's colors with the tint and keeps its transparency: red marks an
     * active tool, white an inactive one.
     */
    private fun setToolActive(isActive: Boolean, imageView: ImageView) {
        if (isActive) {
            imageView.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_EC3627
                ), PorterDuff.Mode.SRC_IN
            )
        } else {
            imageView.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    private fun openFileUri(uri: Uri) {
        val openFileIntent = Intent(Intent.ACTION_VIEW, uri)
        // The grant flags let the app that opens the URI read and write it without holding its own
        // permission.
        openFileIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        startActivity(openFileIntent)
    }
}
