/*
 * Shows the speak control for a camera and keeps a local on/off flag for it. Tapping the speak
 * icon asks CameraSpeakViewModel for microphone permission. Each granted result flips the flag,
 * passes it to the activity-shared BaseIPCViewModel and swaps the icon. Closing forces speak off,
 * passes that on, goes back and logs an analytics event.
 */
package com.cyrezo.indihomesmart.common.ui.ipc.control.speak

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.databinding.FragmentCameraSpeakBinding
import com.cyrezo.indihomesmart.common.ui.ipc.BaseIPCViewModel
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CameraSpeakFragment : Fragment() {

    private lateinit var binding: FragmentCameraSpeakBinding
    private val viewModel: CameraSpeakViewModel by viewModel()
    private val sharedViewModel: BaseIPCViewModel by sharedViewModel()
    private val analyticsHelper: AnalyticsHelper by inject()

    /**
     * Set when the views are built; the close handler measures the logged duration from this
     * moment.
     */
    private var startTime: Long = 0
    /**
     * The icon always mirrors this flag, which is flipped only by granted results and forced false
     * on close.
     */
    private var isSpeakEnabled: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCameraSpeakBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        startTime = System.currentTimeMillis()

        binding.ivClose.setOnClickListener {
            // Forced off rather than toggled, so the shared view model is told to stop whatever
            // the prior state was.
            this.isSpeakEnabled = false
            sharedViewModel.onTapSpeak(this.isSpeakEnabled)
            adjustSpeakButton()

            requireActivity().onBackPressed()

            // Brand "tuya" gives event "tuya_cam_action" with parent "sp"; any other brand gives
            // "icode_cam_action" with parent "CAM".
            val eventName = if (sharedViewModel.brand == "tuya") "tuya_cam_action" else "icode_cam_action"
            val brand = if (sharedViewModel.brand == "tuya") "sp" else "CAM"
            val eventProperty = EventProperties(
                success = 1,
                duration = analyticsDurationInSeconds(startTime),
                message = "OK",
                id_param = sharedViewModel.deviceId,
                details = sharedViewModel.deviceName,
                child = sharedViewModel.brand,
                parent = brand,
                action = "speak"
            )

            analyticsHelper.trackEventAnalytics(eventName, eventProperty)
        }

        binding.ivSpeak.setOnClickListener {
            viewModel.onTapSpeak()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A value already held when the view is created comes from an earlier tap and is not
        // applied again.
        var skipRetainedValue = viewModel.speakPermission.value != null
        // LiveData replays its latest value to a new observer, which is why the flag above drops
        // that first delivery.
        viewModel.speakPermission.observe(viewLifecycleOwner) { isGranted ->
            if (skipRetainedValue) {
                skipRetainedValue = false
                return@observe
            }
            // A false value changes nothing; each true toggles, so two granted taps turn speak on
            // and then off again.
            if (isGranted) {
                this.isSpeakEnabled = !this.isSpeakEnabled
                sharedViewModel.onTapSpeak(this.isSpeakEnabled)
                adjustSpeakButton()
            }
        }
    }

    private fun adjustSpeakButton() {
        if (this.isSpeakEnabled) {
            binding.ivSpeak.setImageResource(R.drawable.ic_speak_active)
        } else {
            binding.ivSpeak.setImageResource(R.drawable.ic_speak)
        }
    }

}
