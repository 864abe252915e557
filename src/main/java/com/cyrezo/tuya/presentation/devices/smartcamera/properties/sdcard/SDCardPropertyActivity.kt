/*
 * Shows a camera's SD card storage screen: used, available and total space, the local recording
 * switch and mode, and a format button. onCreate inflates the binding, wires view listeners in
 * initViews and then observes the view model's cameraData and errorMessage, so every new camera
 * snapshot redraws the screen. User actions go back to the view model through setLocalRecording,
 * setRecordingMode and formatSDCard, or open other screens: a picker whose answer returns through
 * recordingModeLauncher, and the schedule screen. The state picked by getSDCardState decides
 * whether the format view, a progress text or an alert is shown.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties.sdcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.cyrezo.indihomesmart.common.domain.model.CameraPropertyHelper
import com.cyrezo.indihomesmart.common.ui.BaseSplitActivity
import com.cyrezo.indihomesmart.common.utils.customviews.SDCardAlert
import com.cyrezo.indihomesmart.common.utils.customviews.SDCardIcon
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivitySdCardPropertyBinding
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.picker.PickerPropertyValueActivity
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SDCardPropertyActivity : BaseSplitActivity() {
    private lateinit var binding: ActivitySdCardPropertyBinding

    private val viewModel: SDCardPropertyViewModel by viewModel()

    /**
     * Read lazily on first use from the launching intent; a missing extra becomes an empty string
     * and is passed on as such.
     */
    private val deviceId: String by lazy {
        intent.getStringExtra("deviceId").orEmpty()
    }

    private val deviceName: String by lazy {
        intent.getStringExtra("deviceName").orEmpty()
    }

    private val brand: String by lazy {
        intent.getStringExtra("brand").orEmpty()
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires.
     */
    private val recordingModeLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK &&
                it.data != null &&
                it.data!!.hasExtra("item_selected")
            ) {
                val selected =
                    it.data!!.getIntExtra("item_selected", 0)
                // The returned position indexes the same option list given to the picker in
                // openRecordingModePicker, so position 2 sends the third option.
                val selectedOption = CameraPropertyHelper.getRecordingModeOptions()[selected]
                viewModel.setRecordingMode(selectedOption)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set here before initViews and initObservers, which both read it.
        binding = ActivitySdCardPropertyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.tuya_storage_title)
        }

        initViews()
        initObservers()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves exactly like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun initViews() {
        binding.sbLocalRecording.setOnCheckedChangeListener { _, b ->
            // Setting isChecked from camera data also ends here (after the switch's animation), so
            // only a value that differs from the camera's is sent.
            if (b != viewModel.cameraData.value?.localRecording?.isActive) viewModel.setLocalRecording(b)
        }
        binding.lRecordingMode.setOnClickListener {
            openRecordingModePicker()
        }
        binding.lSchedule.setOnClickListener {
            openLocalRecordingSchedule()
        }
        binding.btFormat.setOnClickListener {
            showFormatSDCardAlert()
        }
    }

    private fun initObservers() {
        // Each emission redraws the whole screen; the state branches only switch views or show
        // dialogs, and the figures below are written in every state.
        viewModel.cameraData.observe(this) {
            val sdCardState = viewModel.getSDCardState(it)
            when (sdCardState) {
                SDCardState.INSUFFICIENT -> {
                    Timber.d("IPC == storage insufficient")
                }
                SDCardState.NORMAL -> {
                    // The view animator shows child 1 in the NORMAL state and child 0, holding the
                    // progress text, while formatting.
                    binding.vaFormatStorage.displayedChild = 1
                }
                SDCardState.NEED_FORMAT -> {
                    SDCardAlert.showSDCardAlert(
                        this,
                        SDCardIcon.GREEN_CHECK,
                        getString(R.string.sdcard_dialog_needformat_text),
                        getString(R.string.sdcard_dialog_needformat_btn)
                    ) {
                        viewModel.formatSDCard()
                    }.show()
                }
                SDCardState.ON_FORMATTING -> {
                    binding.vaFormatStorage.displayedChild = 0
                    // The percent fills the format string, so a progress of 40 shows that string
                    // with 40.
                    binding.tvFormatProgress.text = getString(
                        R.string.tuya_storage_format_progress,
                        it.sdCardData.formattingProgressInPercent
                    )
                }
                SDCardState.NO_SDCARD -> {
                    // The dialog's action closes this screen.
                    SDCardAlert.showNoSDCardAlert(this) { finish() }.show()
                }
                SDCardState.DAMAGED -> {
                    Timber.d("IPC == storage damaged")
                }
                else -> {}
            }
            binding.tvUsed.text = it.sdCardData.usedWithByte
            binding.tvAvailable.text = it.sdCardData.availableWithByte
            binding.tvTotal.text = it.sdCardData.totalInByte
            // One number drives both the label and the circular bar: 37 shows "37%" and sets
            // progress to 37f.
            val percent = it.sdCardData.usedPercentNumber
            binding.tvStoragePercent.text = "$percent%"
            binding.cpbStorage.progress = percent.toFloat()

            // The listener from initViews skips a value equal to the camera's, so this does not
            // send it back.
            binding.sbLocalRecording.isChecked = it.localRecording.isActive
            binding.tvRecordingMode.text = it.localRecording.recordingMode
        }
        viewModel.errorMessage.observe(this) {
            // Empty messages are ignored, so only non-empty errors raise a toast.
            if (it.isNotEmpty()) {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openRecordingModePicker() {
        val title = getString(R.string.tuya_recording_recording_mode)
        val options = CameraPropertyHelper.getRecordingModeOptions()
        // Before any camera data arrives the mode falls back to 1, so the picker preselects
        // position 0.
        val selectedMode = viewModel.cameraData.value?.localRecording?.mode ?: 1
        // Recording modes start at 1, picker positions at 0
        val selectedPosition = selectedMode - 1
        recordingModeLauncher.launch(
            PickerPropertyValueActivity.getIntent(
                this,
                title,
                options,
                selectedPosition
            )
        )
    }

    private fun openLocalRecordingSchedule() {
        // The schedule screen receives the same device extras as this one, plus a fixed data point
        // id, a function code and the toggle label.
        Intent(this, TuyaScheduleActivity::class.java).apply {
            putExtra("deviceId", deviceId)
            putExtra("brand", brand)
            putExtra("deviceName", deviceName)
            putExtra("dp_id", "150")
            putExtra(
                "toggle_name",
                getString(R.string.tuya_schedule_label_status_record)
            )
            putExtra(
                "func_code",
                "record_switch"
            )
        }.also {
            startActivity(it)
        }
    }

    private fun showFormatSDCardAlert() {
        val header = getString(R.string.tuya_storage_format_storage)
        val content = getString(R.string.tuya_storage_description_format_storage)
        val cancelText = getString(R.string.general_text_cancel)
        val formatText = getString(R.string.tuya_storage_format_storage_format)
        // The cancel action does nothing; the format action asks the view model to format, and any
        // progress is then shown by the ON_FORMATTING branch of the observer.
        WidgetUtils.showAlert2Action(
            this,
            null,
            header,
            content,
            cancelText,
            formatText,
            {},
            {
                viewModel.formatSDCard()
            }
        ).show()
    }
}
