/*
 * Shows a four-way pad for steering a camera and forwards each press and lift to a view model
 * shared with the hosting activity. The close button logs an analytics event that includes the
 * time spent on this panel, then navigates back. startTime is set when the view is built and read
 * when close is tapped. Each direction button sends its direction on press and RELEASE on lift, so
 * the view model gets a start and a stop for every touch.
 */
package com.cyrezo.indihomesmart.common.ui.ipc.control.direction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrezo.indihomesmart.common.databinding.FragmentCameraDirectionBinding
import com.cyrezo.indihomesmart.common.ui.ipc.BaseIPCViewModel
import com.cyrezo.indihomesmart.common.ui.ipc.CameraDirectionAction
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.PTZControlTouchListener
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CameraDirectionFragment : Fragment() {

    private lateinit var binding: FragmentCameraDirectionBinding
    /**
     * Scoped to the activity, so this is the same instance the opening screen uses; the device id,
     * name and brand for analytics come from it.
     */
    private val sharedViewModel: BaseIPCViewModel by sharedViewModel()
    private val analyticsHelper: AnalyticsHelper by inject()
    /**
     * Stays 0 until initViews runs and is reset each time the view is recreated, so the logged
     * duration counts from the latest onCreateView.
     */
    private var startTime: Long = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentCameraDirectionBinding.inflate(inflater, container, false)
        // Must follow the binding assignment, since initViews reads binding's views.
        initViews()
        return binding.root
    }

    private fun initViews() {
        startTime = System.currentTimeMillis()
        binding.ivClose.setOnClickListener {
            // Runs before the back press, while this fragment can still reach the activity's
            // shared view model. Any brand other than "tuya" is logged under the icode event name
            // and type "CAM".
            analyticsHelper.trackEventAnalytics(
                if (sharedViewModel.brand == "tuya") "tuya_cam_action" else "icode_cam_action",
                EventProperties(
                    1,
                    analyticsDurationInSeconds(startTime),
                    "OK",
                    sharedViewModel.deviceId,
                    sharedViewModel.deviceName,
                    sharedViewModel.brand,
                    if (sharedViewModel.brand == "tuya") "sp" else "CAM",
                    "camera direction"
                )
            )
            requireActivity().onBackPressed()
        }

        // RELEASE carries no direction, so all four buttons end a move with the same call.
        binding.ivUp.setOnTouchListener(object: PTZControlTouchListener() {
            override fun onPress() {
                sharedViewModel.onTapDirection(CameraDirectionAction.UP)
            }

            override fun onTouchRelease() {
                sharedViewModel.onTapDirection(CameraDirectionAction.RELEASE)
            }
        })

        binding.ivRight.setOnTouchListener(object: PTZControlTouchListener() {
            override fun onPress() {
                sharedViewModel.onTapDirection(CameraDirectionAction.RIGHT)
            }

            override fun onTouchRelease() {
                sharedViewModel.onTapDirection(CameraDirectionAction.RELEASE)
            }
        })

        binding.ivDown.setOnTouchListener(object: PTZControlTouchListener() {
            override fun onPress() {
                sharedViewModel.onTapDirection(CameraDirectionAction.DOWN)
            }

            override fun onTouchRelease() {
                sharedViewModel.onTapDirection(CameraDirectionAction.RELEASE)
            }
        })

        binding.ivLeft.setOnTouchListener(object: PTZControlTouchListener() {
            override fun onPress() {
                sharedViewModel.onTapDirection(CameraDirectionAction.LEFT)
            }

            override fun onTouchRelease() {
                sharedViewModel.onTapDirection(CameraDirectionAction.RELEASE)
            }
        })
    }
}
