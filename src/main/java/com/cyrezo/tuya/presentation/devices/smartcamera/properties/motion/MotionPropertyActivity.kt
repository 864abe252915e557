/*
 * Shows a camera's motion-detection settings as rows and keeps them in step with the view model.
 * Row taps reach the adapter's callback, which matches the row title and either calls a view model
 * setter or opens the sensitivity picker or the schedule screen. Observers on the view model's
 * live data write values back into rows by the same titles, so the titles in the callback, the
 * observers and the adapter's items must match exactly. A sensitivity picked in the picker comes
 * back as an index and goes to the view model. Errors are shown as short toasts.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties.motion

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.cyrezo.indihomesmart.common.ui.properties.BasePropertyAdapter
import com.cyrezo.tuya.R
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.base.BasePropertyChildActivity
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.picker.PickerPropertyValueActivity
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class MotionPropertyActivity: BasePropertyChildActivity() {

    override fun getScreenTitle() = "Deteksi Gerakan"

    private val viewModel by viewModel<MotionPropertyViewModel>()

    /**
     * A missing extra becomes an empty string, so the schedule screen still gets a non-null id,
     * brand and name.
     */
    private val deviceId by lazy { intent.getStringExtra("deviceId") ?: "" }
    private val deviceName by lazy { intent.getStringExtra("deviceName") ?: "" }
    private val brand by lazy { intent.getStringExtra("brand") ?: "" }

    override val adapter: BasePropertyAdapter by lazy {
        // Titles that match no branch are ignored. A null toggle value is sent as false.
        MotionPropertyAdapter { s, b ->
            when(s) {
                "Alarm Deteksi Gerakan" -> viewModel.setMotionDetection(b ?: false)
                "Human Body Filtering" -> viewModel.setHumanBodyFiltering(b ?: false)
                "Tingkat Sensitivitas Alarm" -> openSensitivityPicker()
                "Jadwal" -> openMotionSchedule()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.isMotionDetectionEnabled.observe(this) {
            adapter.setPropertyValue("Alarm Deteksi Gerakan", it)
        }

        // Each camera update refreshes sensitivity and filtering. It also hides the filtering row
        // when the camera lacks support.
        viewModel.cameraData.observe(this) { cameraData ->
            adapter.setPropertyValue("Tingkat Sensitivitas Alarm", viewModel.getSensitivityName(cameraData.motionSensitivity))
            adapter.setPropertyValue("Human Body Filtering", cameraData.humanFilteringBody)
            (adapter as MotionPropertyAdapter).setHumanBodyFilteringShown(cameraData.supported.isHumanBodyFilteringSupported)
        }

        viewModel.error.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * result API requires.
     */
    private val sensitivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let { data ->
                    if (data.hasExtra("item_selected")) {
                        // The default 0 is never used, because the hasExtra check above guards
                        // this read.
                        val position = data.getIntExtra("item_selected", 0)
                        // The index follows the picker's list order: 0 Rendah, 1 Sedang, 2 Tinggi.
                        viewModel.setMotionDetectionSensitivity(position)
                    }
                }
            }
        }

    private fun openSensitivityPicker() {
        sensitivityLauncher.launch(
            PickerPropertyValueActivity.getIntent(this,
                "Tingkat Sensitivitas Alarm",
                arrayListOf("Rendah", "Sedang", "Tinggi"),
                viewModel.getCurrentSensitivityLevel()))
    }

    private fun openMotionSchedule() {
        val intent = Intent(this, TuyaScheduleActivity::class.java)
            .apply {
                putExtra("deviceId", deviceId)
                putExtra("brand", brand)
                putExtra("deviceName", deviceName)
                // The data point id and function code are passed as given, so the schedule screen
                // acts on the motion switch.
                putExtra("dp_id", "134")
                putExtra("func_code", "motion_switch")
                putExtra("toggle_name", getString(R.string.tuya_schedule_label_motion_detection))
            }

        startActivity(intent)
    }
}
