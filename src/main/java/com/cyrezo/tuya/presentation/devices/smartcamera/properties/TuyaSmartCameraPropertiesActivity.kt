/*
 * Shows a smart camera's settings menu and applies changes through
 * TuyaSmartCameraPropertiesViewModel. Device id, name, brand, disabled-notification list and cloud
 * status come from intent extras. They seed a CameraPropertyAdapter whose click callback routes
 * each row label to a ViewModel call or a child screen. onCreate starts the firmware fetch, then
 * wires the views, the rename flow collector and the LiveData observers that push ViewModel state
 * into the adapter. Renames and deletion are returned to the caller through setResult, on back
 * press or when the ViewModel signals that the device was removed.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.cyrezo.indihomesmart.common.data.source.remote.response.DataStatus
import com.cyrezo.indihomesmart.common.ui.BaseSplitActivity
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.ListItemSpace
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import com.cyrezo.tuya.R
import com.cyrezo.tuya.TemporaryHomeBean
import com.cyrezo.tuya.databinding.ActivityTuyaSmartCameraPropertiesBinding
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.deviceinformation.DeviceInformationPropertyActivity
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.motion.MotionPropertyActivity
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.picker.PickerPropertyValueActivity
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.sdcard.SDCardPropertyActivity
import com.cyrezo.tuya.presentation.devices.subdevice.RenameSubDeviceDialog

import kotlinx.coroutines.flow.collectLatest

import org.koin.androidx.viewmodel.ext.android.viewModel

class TuyaSmartCameraPropertiesActivity : BaseSplitActivity() {

    private lateinit var binding: ActivityTuyaSmartCameraPropertiesBinding

    /**
     * Missing extras become empty strings, so later calls and string checks get "" instead of
     * null.
     */
    private val deviceId by lazy {
        intent.getStringExtra("deviceId").orEmpty()
    }

    private val deviceName by lazy {
        intent.getStringExtra("deviceName").orEmpty()
    }

    private val brand by lazy {
        intent.getStringExtra("brand").orEmpty()
    }

    private val notificationSetting by lazy {
        intent.getStringExtra("notificationSetting").orEmpty()
    }

    /**
     * May be null. It is read only in initViews to decide the cloud status flag.
     */
    private val dataStatus by lazy {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<DataStatus?>("dataStatus")
    }

    private val loadingDialog by lazy {
        LoadingDialog(this)
    }

    private val adapter by lazy {
        // Dispatch is keyed on the literal row labels, and a label that matches none of these does
        // nothing. value is the row's nullable toggle state, and motion tracking treats null as
        // false.
        CameraPropertyAdapter { item, value ->
            when (item) {
                "Mode Malam" -> openNightVisionSetting()
                "Lacak Gerakan" -> viewModel.setMotionTracking(value == true)
                "Notifikasi Offline" -> onClickOfflineNotification(value)
                "Informasi Perangkat" -> openDeviceInformation()
                "Deteksi Gerakan" -> openMotionDetectionProperties()
                "Pengaturan Penyimpanan" -> openStorageSetting()
            }
        }
    }

    private val viewModel: TuyaSmartCameraPropertiesViewModel by viewModel()

    private lateinit var deleteAlertDialog : Dialog

    /**
     * Starts as deviceName in onCreate and is replaced by each name from renameDevice.
     * onBackPressed compares it with deviceName.
     */
    internal lateinit var updatedName: String

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. Only a
     * RESULT_OK reply carrying "item_selected" applies a mode. The int is the picker position, in
     * the order built by openNightVisionSetting.
     */
    private val nightVisionModeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.also {
                if (it.hasExtra("item_selected")) {
                    val selectedNightVisionMode = it.getIntExtra("item_selected", 0)
                    viewModel.setNightVisionMode(selectedNightVisionMode)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaSmartCameraPropertiesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = deviceName
            updatedName = deviceName
        }
        // The firmware result arrives through LiveData, which replays its latest value. The
        // observer registered later in initLiveData still receives it.
        viewModel.getFirmwareInfo(deviceId)
        initViews()
        initObserver()
        initLiveData()
    }

    private fun initViews() {
        viewModel.brand = brand
        // The device bean is requested only when a home is currently held in TemporaryHomeBean.
        if (TemporaryHomeBean.homeBean != null) {
            viewModel.getDeviceBean(deviceId)
        }
        // The toggle is on unless "offline" appears in the disabled list. For example,
        // "motion,offline" gives false and "" gives true.
        adapter.setIsOfflineNotificationEnabled(!notificationSetting.contains("offline"))
        binding.rvMenu.layoutManager = LinearLayoutManager(this)
        binding.rvMenu.adapter = adapter
        binding.rvMenu.addItemDecoration(ListItemSpace(48))

        // The listener uses deleteAlertDialog, which is assigned a few lines below. A click can
        // only arrive after initViews has returned.
        binding.btRemoveDevice.setOnClickListener {
            deleteAlertDialog.show()
        }
        // The message uses the name as it is now, so a later rename does not change the dialog
        // text.
        val deleteDialog = getString(R.string.dialog_delete_device, updatedName)
        val deleteDevice = getString(R.string.ya)
        val cancel = getString(R.string.batal)
        deleteAlertDialog = WidgetUtils.showAlert2Action(
            this, null, null, deleteDialog, deleteDevice, cancel,
            {
                viewModel.deleteTuyaDevice(deviceId, deviceName, brand)
            },
            {
                deleteAlertDialog.dismiss()
            }
        )
        // Cloud is treated as enabled only for the exact status "enable". A null dataStatus counts
        // as disabled.
        adapter.setCloudStatus(dataStatus?.cloud_status?.status == "enable")
    }

    /**
     * Collection runs while the activity is at least STARTED and is restarted after each stop and
     * start. collectLatest cancels an unfinished handler when a newer name arrives.
     */
    private fun initObserver() = lifecycleScope.launchWhenCreated {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.renameDevice.collectLatest { name ->
                updatedName = name
                supportActionBar?.title = name
            }
        }
    }

    private fun initLiveData() {
        viewModel.isMotionDetectionEnabled.observe(this) {
            adapter.setMotionDetectionEnabled(it)
        }

        viewModel.isSleepMode.observe(this) {
            // Both this observer and the cameraData observer compute the same OR of sleep mode and
            // offline, so whichever fires last gives a consistent row state. A null cameraData
            // counts as online.
            adapter.setSleepModeEnabled(it || viewModel.cameraData.value?.isOnline == false)
        }

        viewModel.isMotionTrackingEnabled.observe(this) {
            adapter.setMotionTrackingEnabled(it)
        }

        viewModel.cameraData.observe(this) {
            adapter.setSDCardAvailability(it.sdCardData.availability)
            adapter.setSleepModeEnabled(!it.isOnline || viewModel.isSleepMode.value == true)
            adapter.setNightVisionMode(it.nightVisionMode)
            adapter.setMotionTrackingShown(it.supported.isMotionTrackingSupported)
        }

        viewModel.updateDisableNotification.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        viewModel.error.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        viewModel.firmware.observe(this) {
            // For example, version "1.2.3" is shown as "V.1.2.3", and a null firmware or version
            // is shown as an empty string.
            adapter.setFirmwareVersion(it?.currentVersion?.let { v -> "V.$v" } ?: "")
        }

        viewModel.isLoading.observe(this) {
            if (it) loadingDialog.show() else loadingDialog.dismiss()
        }

        // After a successful delete, the caller receives RESULT_OK with IS_DEVICE_REMOVED=true and
        // this screen closes.
        viewModel.navigateToHome.observe(this) { isDeleted ->
            if (isDeleted == true) {
                val intent = Intent().apply {
                    putExtra(IS_DEVICE_REMOVED, true)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tuya_property, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.menu_property -> {
                // The dialog is prefilled with the current name. The confirmed name is sent to the
                // ViewModel, and the title is updated later through the renameDevice flow.
                val RenameSubDeviceDialog = RenameSubDeviceDialog(deviceId, "", updatedName, true) { updateDeviceName ->
                   viewModel.updateTuyaDeviceName(updateDeviceName, deviceId)
                }
                RenameSubDeviceDialog.show(supportFragmentManager, null)
                true
            }
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // A result is set only when the name changed, so an unchanged name leaves the result
        // untouched.
        if (updatedName != deviceName) {
            val intent = Intent().apply {
                putExtra(DEVICE_NEW_NAME, updatedName)
            }
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    // notificationSetting is a comma separated list of disabled notification types
    internal fun onClickOfflineNotification(value: Boolean?) {
        // Trace of the cases. With "motion,offline" and true, the result is "motion". With
        // "motion" and false, it is "motion,offline". With a blank list and false, it stays
        // "offline". With true but no "offline" in the list, the list is unchanged. A null value
        // falls to the last branch and is sent as disabled.
        var newNotificationSetting = "offline"
        when {
            value == true && notificationSetting.contains(newNotificationSetting) -> {
                val items = notificationSetting.split(",").toMutableList()
                items.remove("offline")
                newNotificationSetting = items.joinToString(",")
            }
            value == false && notificationSetting.isBlank() -> {}
            value == false -> {
                newNotificationSetting = if (!notificationSetting.contains(newNotificationSetting)) {
                    "$notificationSetting,offline"
                } else {
                    notificationSetting
                }
            }
            else -> newNotificationSetting = notificationSetting
        }
        viewModel.updateDisableNotification(deviceId, newNotificationSetting, value == true)
    }

    internal fun openMotionDetectionProperties() {
        // The motion, storage and device information screens receive the same four extras, with
        // isSensor set to false.
        Intent(this, MotionPropertyActivity::class.java).apply {
            putExtra("deviceId", deviceId)
            putExtra("deviceName", deviceName)
            putExtra("brand", brand)
            putExtra("isSensor", false)
            startActivity(this)
        }
    }

    internal fun openStorageSetting() {
        Intent(this, SDCardPropertyActivity::class.java).apply {
            putExtra("deviceId", deviceId)
            putExtra("deviceName", deviceName)
            putExtra("brand", brand)
            putExtra("isSensor", false)
            startActivity(this)
        }
    }

    internal fun openNightVisionSetting() {
        val title = getString(R.string.tuya_camera_property_title_night_vision)
        // The item order (automatic, off, on) defines the indices exchanged with the picker and
        // the ViewModel.
        val items = arrayListOf(
            getString(R.string.tuya_camera_property_title_automatic),
            getString(R.string.tuya_camera_property_title_off),
            getString(R.string.tuya_camera_property_title_on),
        )
        // Falls back to position 0 (automatic) when camera data has not loaded yet.
        val selectedPosition = viewModel.cameraData.value?.nightVisionMode ?: 0
        val subTitles = arrayListOf(
            getString(R.string.tuya_camera_property_subtitle_automatic),
            getString(R.string.tuya_camera_property_subtitle_off),
            getString(R.string.tuya_camera_property_subtitle_on)
        )
        val intent = PickerPropertyValueActivity.getIntent(this, title, items, selectedPosition, subTitles)
        nightVisionModeLauncher.launch(intent)
    }

    internal fun openDeviceInformation() {
        val intent = Intent(this, DeviceInformationPropertyActivity::class.java).apply {
            putExtra("deviceId", deviceId)
            putExtra("deviceName", deviceName)
            putExtra("brand", brand)
            putExtra("isSensor", false)
        }
        startActivity(intent)
    }

    /**
     * These are the result-intent keys read by the activity that started this screen.
     */
    companion object {
        @Deprecated("use refresh page instead")
        const val DEVICE_NEW_NAME = "device_new_name"
        const val IS_DEVICE_REMOVED = "is_device_removed"
    }
}
