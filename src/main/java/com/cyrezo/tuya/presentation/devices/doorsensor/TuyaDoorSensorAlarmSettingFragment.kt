/*
 * Shows three alarm switches for a door sensor, fills them from the notification setting held by a
 * view model shared with the host activity, and sends the switch states back to that view model
 * when the fragment is destroyed.
 */
package com.cyrezo.tuya.presentation.devices.doorsensor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrezo.tuya.databinding.FragmentDoorSensorAlarmBinding
import com.cyrezo.tuya.domain.model.DoorSensorNotification
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaDoorSensorAlarmSettingFragment : Fragment() {
    private val viewModel: TuyaDoorSensorViewModel by sharedViewModel()
    /**
     * Inflated once per fragment instance, so onDestroy still reads the same switches after the
     * view is torn down.
     */
    private val binding: FragmentDoorSensorAlarmBinding by lazy {
        FragmentDoorSensorAlarmBinding.inflate(layoutInflater)
    }
    /**
     * A missing bundle or key yields an empty string.
     */
    private val deviceId: String by lazy {
        arguments?.getString("device_id", "") ?: ""
    }
    private val brand: String by lazy {
        arguments?.getString("brand", "") ?: ""
    }
    private val category: String by lazy {
        arguments?.getString("category", "") ?: ""
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.notificationSetting.observe(viewLifecycleOwner) {
            binding.switchAlarmOpen.isChecked = it.isDoorOpenEnable
            binding.switchAlarmClosed.isChecked = it.isDoorCloseEnable
            binding.switchAlarmLowBat.isChecked = it.isLowBatteryEnable
        }
        // Called after the observer is attached, so a setting it publishes reaches the switches.
        viewModel.setupDevice(deviceId, category, brand)
    }
    override fun onDestroy() {
        // Saves the current switch states on every destroy, whether they changed or not.
        viewModel.updateNotificationSetting(
            DoorSensorNotification(binding.switchAlarmOpen.isChecked, binding.switchAlarmClosed.isChecked, binding.switchAlarmLowBat.isChecked)
        )
        super.onDestroy()
    }
}
