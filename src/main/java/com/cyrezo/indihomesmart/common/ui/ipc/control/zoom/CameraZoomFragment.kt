/*
 * Shows press-and-hold zoom controls for a camera, with a close button, and forwards each touch to
 * a view model shared with the host activity. The view model gives the brand, device id and name
 * for the analytics event sent on close. startTime is set when the view is built, so the reported
 * duration covers the time the controls were on screen. Each zoom button sends its direction when
 * pressed and RELEASE when let go.
 */
package com.cyrezo.indihomesmart.common.ui.ipc.control.zoom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrezo.indihomesmart.common.databinding.FragmentCameraZoomBinding
import com.cyrezo.indihomesmart.common.ui.ipc.BaseIPCViewModel
import com.cyrezo.indihomesmart.common.ui.ipc.CameraZoomAction
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.PTZControlTouchListener
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class CameraZoomFragment : Fragment() {
    /**
     * Taken from the activity's scope, so these zoom calls and reads reach the same instance the
     * rest of that screen uses.
     */
    private val sharedViewModel by sharedViewModel<BaseIPCViewModel>()
    private lateinit var binding: FragmentCameraZoomBinding
    /**
     * Milliseconds since epoch, zero until initViews runs; turned into whole seconds by
     * analyticsDurationInSeconds on close.
     */
    private var startTime: Long = 0L
    private val analyticsHelper: AnalyticsHelper by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentCameraZoomBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        // Reset each time the view is built, so after the view is rebuilt the duration counts from
        // the rebuild, not from the first display.
        startTime = System.currentTimeMillis()
        with(binding) {
            ivClose.setOnClickListener {
                // The shared view model is read before going back, while this fragment is still
                // attached to the activity.
                // The event name and category follow the brand: "tuya" gives tuya_cam_action and
                // "sp", and any other brand gives icode_cam_action and "CAM".
                analyticsHelper.trackEventAnalytics(
                    if (sharedViewModel.brand == "tuya") "tuya_cam_action" else "icode_cam_action",
                    EventProperties(
                        1,
                        analyticsDurationInSeconds(
                            startTime
                        ),
                        "OK",
                        id_param = sharedViewModel.deviceId,
                        details = sharedViewModel.deviceName,
                        child = sharedViewModel.brand,
                        parent = if (sharedViewModel.brand == "tuya") "sp" else "CAM",
                        action = "zoom"
                    )
                )
                // Runs only after the event is tracked, so every close sends exactly one event.
                requireActivity().onBackPressed()
            }

            // A touch gives the view model a pair of calls, ZOOM_IN then RELEASE.
            ivZoomIn.setOnTouchListener(object : PTZControlTouchListener() {
                override fun onPress() {
                    sharedViewModel.onTapZoom(CameraZoomAction.ZOOM_IN)
                }

                override fun onTouchRelease() {
                    sharedViewModel.onTapZoom(CameraZoomAction.RELEASE)
                }
            })
            // Both buttons end with the same RELEASE, so the view model is not told which
            // direction stopped.
            ivZoomOut.setOnTouchListener(object : PTZControlTouchListener() {
                override fun onPress() {
                    sharedViewModel.onTapZoom(CameraZoomAction.ZOOM_OUT)
                }

                override fun onTouchRelease() {
                    sharedViewModel.onTapZoom(CameraZoomAction.RELEASE)
                }
            })
        }
    }
}
