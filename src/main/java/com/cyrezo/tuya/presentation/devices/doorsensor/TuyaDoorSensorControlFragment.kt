/*
 * Shows a door sensor's open or closed state and battery level, and opens the history and
 * alarm-setting screens. onViewCreated starts initObserver, which collects the view model's
 * sensorStatus and battery flows while the view is at least STARTED and passes each value to
 * animateDoorSensor or showBatteryStatus. The view model comes from Koin's sharedViewModel, so
 * deviceId, brand and category are held outside this fragment.
 */
package com.cyrezo.tuya.presentation.devices.doorsensor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaDoorSensorControlBinding
import com.cyrezo.tuya.domain.model.BatteryStatus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaDoorSensorControlFragment : Fragment() {

    internal val viewModel: TuyaDoorSensorViewModel by sharedViewModel()
    /**
     * The lazy binding belongs to the fragment rather than the view, so every onCreateView call
     * returns the same inflated root.
     */
    private val binding by lazy { FragmentTuyaDoorSensorControlBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()

        binding.vHistory.setOnClickListener {
            findNavController().navigate(R.id.action_to_history_door_sensor)
        }

        binding.vNotification.setOnClickListener {
            // The bundle keys must match the argument names that the alarm-setting destination
            // reads.
            findNavController().navigate(
                R.id.action_to_alarm_setting,
                bundleOf(
                    "device_id" to viewModel.deviceId,
                    "brand" to viewModel.brand,
                    "category" to viewModel.category
                )
            )
        }
    }

    private fun initObserver() = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
        // Both collectors are cancelled when the view drops below STARTED and restarted when it
        // returns. collectLatest drops an unfinished handler once a newer value arrives.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                viewModel.sensorStatus.collectLatest {
                    animateDoorSensor(it)
                }
            }

            launch {
                viewModel.battery.collectLatest {
                    showBatteryStatus(it)
                }
            }
        }
    }

    /**
     * True moves the motion layout to its end state and selects the status label. False moves it
     * back to the start and deselects the label.
     */
    internal fun animateDoorSensor(isOpen: Boolean) {
        if (isOpen) {
            binding.motionDoorSensor.transitionToEnd()
            binding.vStatus.isSelected = true
            binding.vStatus.text = getString(R.string.device_sensor_open)
        } else {
            binding.motionDoorSensor.transitionToStart()
            binding.vStatus.isSelected = false
            binding.vStatus.text = getString(R.string.device_sensor_close)
        }
    }

    /**
     * Any value other than LOW, MIDDLE or HIGH leaves the icon and text as they were last set.
     */
    internal fun showBatteryStatus(battery: BatteryStatus) {
        when (battery) {
            BatteryStatus.LOW -> {
                binding.ivBattery.setImageResource(R.drawable.ic_battery_low)
                binding.tvBattery.setText(R.string.device_sensor_battery_low)
            }
            BatteryStatus.MIDDLE -> {
                binding.ivBattery.setImageResource(R.drawable.ic_battery_middle)
                binding.tvBattery.setText(R.string.device_sensor_battery_middle)
            }
            BatteryStatus.HIGH -> {
                binding.ivBattery.setImageResource(R.drawable.ic_battery_high)
                binding.tvBattery.setText(R.string.device_sensor_battery_high)
            }
            else -> {}
        }
    }
}
