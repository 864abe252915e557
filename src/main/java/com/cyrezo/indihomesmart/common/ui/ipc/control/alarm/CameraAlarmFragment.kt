/*
 * Shows an alarm control that switches the alarm on or off with each tap and reports every change
 * to a view model shared with the host activity through Koin. The on/off state lives only in
 * isAlarmActive, which starts false for each new fragment instance, so the screen always opens in
 * the off state. Each tap flips the flag, sends it through onTapAlarm and then redraws with
 * adjustAlarmButton, which keeps the view model and the screen in step.
 */
package com.cyrezo.indihomesmart.common.ui.ipc.control.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.databinding.FragmentCameraAlarmBinding
import com.cyrezo.indihomesmart.common.ui.ipc.BaseIPCViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CameraAlarmFragment : Fragment() {
    private lateinit var binding: FragmentCameraAlarmBinding

    /**
     * sharedViewModel scopes this to the activity, so alarm changes reach the activity's instance
     * rather than one owned by this fragment.
     */
    private val sharedViewModel: BaseIPCViewModel by sharedViewModel()

    private var isAlarmActive = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraAlarmBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        binding.apply {
            // Closing the screen always turns the alarm off first
            ivClose.setOnClickListener {
                // A false value is sent even when the alarm is already off, so the view model can
                // receive a repeated off call.
                isAlarmActive = false
                sharedViewModel.onTapAlarm(isAlarmActive)
                adjustAlarmButton()
                requireActivity().onBackPressed()
            }
            ivAlarm.setOnClickListener {
                isAlarmActive = !isAlarmActive
                sharedViewModel.onTapAlarm(isAlarmActive)
                adjustAlarmButton()
            }
        }
        // Called once here so the icon and message match the initial off state before any tap.
        adjustAlarmButton()
    }

    /**
     * Reads only isAlarmActive. When it is true, this sets the pressed icon and its message.
     * Otherwise it sets the default icon and the start message.
     */
    private fun adjustAlarmButton() {
        when (isAlarmActive) {
            true -> {
                binding.ivAlarm.setImageResource(R.drawable.ic_alarm_pressed)
                binding.tvAlarmMessage.text = "Alarm berbunyi sampai di tekan untuk berhenti"
            }
            else -> {
                binding.ivAlarm.setImageResource(R.drawable.bg_camera_alarm)
                binding.tvAlarmMessage.text = "Tekan untuk memulai alarm"
            }
        }
    }
}
