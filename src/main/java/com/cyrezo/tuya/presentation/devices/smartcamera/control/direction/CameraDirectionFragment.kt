/*
 * Inflates the direction-control layout and wires its views to the view model. Each of the four
 * arrow views gets a PTZControlTouchListener whose press callback asks the view model to start
 * moving in that direction, and whose release callback asks it to stop. The close view hands
 * control to the activity's back handling. Touch events go from the listener to a view model call
 * and then on to the camera repository; this fragment keeps no movement state of its own.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.control.direction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrezo.tuya.databinding.FragmentCameraDirectionBinding
import com.cyrezo.tuya.utils.helper.PTZControlTouchListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Pan/tilt control screen for the smart camera: each direction button starts
 * PTZ movement on press and stops it on release.
 */
class CameraDirectionFragment : Fragment() {

    /**
     * Koin supplies this view model scoped to the fragment, so the coroutines it launches are not
     * tied to the view's lifecycle.
     */
    private val viewModel: CameraDirectionViewModel by viewModel()

    private var startTime = 0L

    private lateinit var binding: FragmentCameraDirectionBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // The binding must be assigned before initViews(), because every listener set there
        // reaches its view through it; attachToParent is false so the fragment manager can add the
        // root itself.
        binding = FragmentCameraDirectionBinding.inflate(inflater, container, false)
        initViews()

        return binding.root
    }

    private fun initViews() {

        this.startTime = System.currentTimeMillis()

        binding.ivClose.setOnClickListener {
            // Closing goes through the activity's back handling rather than removing this fragment
            // directly.
            requireActivity().onBackPressed()
        }

        // The four listeners differ only in which direction they start; on release, every one of
        // them sends the same stop call.
        binding.ivUp.setOnTouchListener(object : PTZControlTouchListener() {
            override fun onPress() {
                viewModel.onPressUpDirection()
            }

            override fun onTouchRelease() {
                viewModel.onTouchRelease()
            }
        })

        binding.ivRight.setOnTouchListener(object : PTZControlTouchListener() {
            override fun onPress() {
                viewModel.onPressRightDirection()
            }

            override fun onTouchRelease() {
                viewModel.onTouchRelease()
            }
        })

        binding.ivDown.setOnTouchListener(object : PTZControlTouchListener() {
            override fun onPress() {
                viewModel.onPressDownDirection()
            }

            override fun onTouchRelease() {
                viewModel.onTouchRelease()
            }
        })

        binding.ivLeft.setOnTouchListener(object : PTZControlTouchListener() {
            override fun onPress() {
                viewModel.onPressLeftDirection()
            }

            override fun onTouchRelease() {
                viewModel.onTouchRelease()
            }
        })
    }
}
