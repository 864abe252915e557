package com.cyrezo.indihomesmart.common.ui.ipc

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.databinding.ActivityBaseIpcBinding
import com.cyrezo.indihomesmart.common.databinding.DialogCloudActivationResultBinding
import com.cyrezo.indihomesmart.common.databinding.ItemCloudServiceTypeBinding
import com.cyrezo.indihomesmart.common.databinding.ItemQualityBinding
import com.cyrezo.indihomesmart.common.databinding.PopupDialogBinding
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataStatus
import com.cyrezo.indihomesmart.common.domain.model.CameraQuality
import com.cyrezo.indihomesmart.common.domain.model.DataUnActiveCloudDomain
import com.cyrezo.indihomesmart.common.ui.BaseSplitActivity
import com.cyrezo.indihomesmart.common.ui.eazycam.EazyCamViewModel
import com.cyrezo.indihomesmart.common.utils.PTZControlTouchListener
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Host of a live camera screen. The camera itself is the fragment the subclass returns from
 * getCameraFragment; around it this activity shows loading, sleep, offline and recording states,
 * the clarity chooser and bitrate, the tool bar, the cloud banner and the control menu, whose
 * screens (speak, alarm, direction, gallery, zoom) come from camera_control_navigation.
 *
 * The extras read here are the ones every camera entry point passes: deviceId, deviceName, brand,
 * category, uuid and notificationSetting.
 */
abstract class BaseIPCActivity : BaseSplitActivity(), IPCActivityInterface {

    lateinit var binding: ActivityBaseIpcBinding

    /**
     * Shared with every fragment of this activity through sharedViewModel.
     */
    val viewModel: BaseIPCViewModel by viewModel()
    val eazyCamViewModel: EazyCamViewModel by viewModel()
    val userData: UserData by inject()

    /**
     * A missing extra becomes an empty string.
     */
    val deviceId: String by lazy { intent.getStringExtra(EXTRA_DEVICE_ID).orEmpty() }
    val notificationSetting: String by lazy {
        intent.getStringExtra(EXTRA_NOTIFICATION_SETTING).orEmpty()
    }

    /**
     * "enable", "disable", "isolir" or "eazy_cam_disable"; passed on when the cloud service page
     * is opened.
     */
    override var cloudStatus: String = "disable"

    /** The camera's cloud package status, handed to the cloud service page; set by the players that load it. */
    internal open var dataStatus: DataStatus? = null

    var loadingDialogCloud: Dialog? = null
    var dialogCloudActivationResult: Dialog? = null

    companion object {
        const val EXTRA_DEVICE_ID = "deviceId"
        const val EXTRA_DEVICE_NAME = "deviceName"
        const val EXTRA_BRAND = "brand"
        const val EXTRA_CATEGORY = "category"
        const val EXTRA_UUID = "uuid"
        const val EXTRA_NOTIFICATION_SETTING = "notificationSetting"

        /**
         * The cloud service screens live in the tuya feature module, so the activity is named by
         * its class name.
         */
        const val CLOUD_ACTIVATION_ACTIVITY =
            "com.cyrezo.tuya.presentation.cloudservice.CloudActivationActivity"
    }

    fun getBrand(): String = intent.getStringExtra(EXTRA_BRAND).orEmpty()

    fun getCategory(): String = intent.getStringExtra(EXTRA_CATEGORY).orEmpty()

    fun getUuid(): String = intent.getStringExtra(EXTRA_UUID).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseIpcBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = getCameraName()
        }

        // A recreated activity gets its camera fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.cameraContainerView.id, getCameraFragment())
                .commit()
        }

        initViews()
        initObserver()
        applyOrientation(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    private fun initViews() {
        binding.swRefresh.setOnRefreshListener {
            binding.swRefresh.isRefreshing = false
            viewModel.onCameraAction(CameraAction.REFRESH)
        }

        binding.btDisabledSleepMode.setOnClickListener {
            viewModel.onCameraAction(CameraAction.STREAM_MODE)
        }

        binding.tvClarity.setOnClickListener {
            binding.tvClarityChooser.visible()
            binding.tvClarity.gone()
        }
        getAvailableQuality().forEach { quality ->
            val item = ItemQualityBinding.inflate(layoutInflater, binding.tvClarityChooser, false)
            item.tvSpeed.text = quality.name
            item.root.setOnClickListener {
                binding.tvClarityChooser.gone()
                binding.tvClarity.visible()
                setOnCameraQuality(quality)
                onCameraQualityChange(quality)
            }
            binding.tvClarityChooser.addView(item.root)
        }

        // The landscape direction pad sends the same actions as the direction screen.
        mapOf(
            binding.ivUp to CameraDirectionAction.UP,
            binding.ivDown to CameraDirectionAction.DOWN,
            binding.ivLeft to CameraDirectionAction.LEFT,
            binding.ivRight to CameraDirectionAction.RIGHT
        ).forEach { (view, direction) ->
            view.setOnTouchListener(object : PTZControlTouchListener() {
                override fun onPress() {
                    viewModel.onTapDirection(direction)
                }

                override fun onTouchRelease() {
                    viewModel.onTapDirection(CameraDirectionAction.RELEASE)
                }
            })
        }
    }

    private fun initObserver() {
        viewModel.cameraOnline.observe(this) { setCameraOnline(it) }

        viewModel.cameraError.observe(this) { onCameraError(it) }

        viewModel.cameraLoading.observe(this) { (isLoading, progress) ->
            binding.vLoading.isVisible = isLoading
            binding.tvLoading.text = getString(R.string.ipc_loading_progress, progress)
        }

        viewModel.isSleepMode.observe(this) {
            binding.vSleepMode.isVisible = it
        }

        viewModel.cloudActivation.observe(this) {
            if (it) onCloudServiceClicked()
        }

        viewModel.cameraAction.observe(this) { action ->
            when (action) {
                CameraAction.SCREEN_LANDSCAPE -> {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    applyOrientation(true)
                }
                CameraAction.SCREEN_PORTRAIT -> {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    applyOrientation(false)
                }
                CameraAction.TAP_CAMERA -> {
                    // A tap on the picture shows or hides the tool bar.
                    binding.toolsFragment.isVisible = !binding.toolsFragment.isVisible
                }
                CameraAction.GO_TO_PLAYBACK -> goToPlaybackPage()
                CameraAction.GO_TO_MULTIVIEW -> goToMultiviewPage()
                else -> {}
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recordCount.collect {
                    // An empty text means no recording is running.
                    binding.vRecord.isVisible = it.isNotEmpty()
                    binding.tvRecordTime.text = it
                }
            }
        }
    }

    /**
     * In landscape the picture fills the screen with the direction pad over it; the menu, banner
     * and bars are hidden.
     */
    private fun applyOrientation(isLandscape: Boolean) {
        viewModel.isLandscape = isLandscape
        binding.toolsDirection.isVisible = isLandscape
        binding.containerBanner.isVisible = !isLandscape
        binding.navMenuControlFragment.isVisible = !isLandscape
        val insetsController = ViewCompat.getWindowInsetsController(window.decorView)
        insetsController?.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (isLandscape) {
            supportActionBar?.hide()
            insetsController?.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            supportActionBar?.show()
            insetsController?.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_ipc, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_settings -> {
                goToSettingsPage()
                true
            }
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * In landscape Back returns to portrait; otherwise an open control screen closes first.
     */
    override fun onBackPressed() {
        if (viewModel.isLandscape) {
            viewModel.onCameraAction(CameraAction.SCREEN_PORTRAIT)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        loadingDialogCloud?.dismiss()
        dialogCloudActivationResult?.dismiss()
        super.onDestroy()
    }

    override fun onCameraAction(action: CameraAction) {
        viewModel.onCameraAction(action)
    }

    override fun setOnCameraQuality(quality: CameraQuality) {
        binding.tvClarity.text = quality.name
    }

    /**
     * 12.6 with "KB/s" shows as "12.6KB/s"; a missing unit shows the number alone.
     */
    override fun setOnBitrate(bitrate: Double, bitrateUnit: String?) {
        binding.tvBitrate.text = DecimalFormat("#.#").format(bitrate) + bitrateUnit.orEmpty()
    }

    override fun setCameraOnline(isOnline: Boolean) {
        if (isOnline) {
            binding.deviceOfflineOverlay.gone()
        } else {
            binding.tvError.text = getString(R.string.ipc_camera_offline)
            binding.deviceOfflineOverlay.visible()
        }
    }

    override fun onCameraError(message: String) {
        binding.vLoading.gone()
        binding.tvError.text = message
        binding.deviceOfflineOverlay.visible()
    }

    override fun showCameraLoading(resId: Int) {
        binding.tvLoading.text = getString(resId)
        binding.vLoading.visible()
    }

    override fun hideCameraLoadingProgress() {
        binding.vLoading.gone()
    }

    /**
     * Replaces the banner shown under the tool bar.
     */
    override fun addBannerView(view: View) {
        binding.containerBanner.removeAllViews()
        binding.containerBanner.addView(view)
    }

    /**
     * Lets the user pick one of the cloud packages bought for EazyCam but not yet activated, to
     * activate it on this camera, or go to the cloud service page to buy one. Activation results
     * arrive through eazyCamViewModel.activationCloudEazyCamUiState.
     */
    fun showDialogCloudService(data: List<DataUnActiveCloudDomain>?) {
        val packages = data.orEmpty()
        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, 0)
        }
        // Index of the chosen row: one row per package, then the buy row.
        var selected = 0
        val rows = mutableListOf<ItemCloudServiceTypeBinding>()
        val labels = packages.map { getString(R.string.ipc_cloud_activate_package, it.productName) } +
            getString(R.string.beli_paket_cloud)
        labels.forEachIndexed { index, label ->
            val row = ItemCloudServiceTypeBinding.inflate(layoutInflater, container, false)
            row.ivLeft.setImageResource(
                if (index < packages.size) R.drawable.ic_cloud_eazy_cam else R.drawable.ic_cloud
            )
            row.tvCloudServiceType.text = label
            row.rbSelectService.isChecked = index == selected
            val select = View.OnClickListener {
                selected = index
                rows.forEachIndexed { i, r -> r.rbSelectService.isChecked = i == index }
            }
            row.root.setOnClickListener(select)
            row.rbSelectService.setOnClickListener(select)
            rows.add(row)
            container.addView(row.root)
        }

        AlertDialog.Builder(this)
            .setTitle(R.string.cloud_service)
            .setView(container)
            .setPositiveButton(R.string.ipc_cloud_continue) { dialog, _ ->
                dialog.dismiss()
                val chosen = packages.getOrNull(selected)
                if (chosen != null) {
                    eazyCamViewModel.activateCloudEazyCam(
                        chosen.userId.ifEmpty { userData.id },
                        chosen.invoiceNumber,
                        deviceId
                    )
                } else {
                    openCloudServicePage()
                }
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Opens the cloud service page for this camera; it starts at the package benefits when the
     * cloud is disabled and at the transaction detail otherwise.
     */
    fun openCloudServicePage() {
        startActivity(Intent().apply {
            setClassName(packageName, CLOUD_ACTIVATION_ACTIVITY)
            putExtra(EXTRA_DEVICE_ID, deviceId)
            putExtra(EXTRA_DEVICE_NAME, getCameraName())
            putExtra(EXTRA_BRAND, getBrand())
            putExtra("cloudStatus", cloudStatus)
            putExtra("dataStatus", dataStatus)
        })
    }

    /**
     * Builds, without showing, the dialog for one activation state: a spinner while it runs, then
     * the result. isSuccess is read only for OnSuccess; OnError always shows the failure with its
     * message.
     */
    fun showDialogActivationResult(
        state: ActivationCloudEazyCamUiState,
        isSuccess: Boolean = false
    ): Dialog {
        if (state is ActivationCloudEazyCamUiState.ShowLoading) {
            val loadingBinding = PopupDialogBinding.inflate(LayoutInflater.from(this))
            loadingBinding.tvLoadingMessage.text = getString(R.string.ipc_cloud_activating)
            return Dialog(this).apply {
                setContentView(loadingBinding.root)
                setCancelable(false)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

        val resultBinding = DialogCloudActivationResultBinding.inflate(LayoutInflater.from(this))
        val dialog = AlertDialog.Builder(this).setView(resultBinding.root).create()
        dialog.window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 50))
        val succeeded = state is ActivationCloudEazyCamUiState.OnSuccess && isSuccess
        resultBinding.apply {
            if (succeeded) {
                ivStatus.setImageResource(R.drawable.ic_success)
                tvActivationStatusTitle.text = getString(R.string.ipc_cloud_activation_success_title)
                tvActivationStatusDesc.text = getString(R.string.ipc_cloud_activation_success_desc)
            } else {
                ivStatus.setImageResource(R.drawable.ic_failed)
                tvActivationStatusTitle.text = getString(R.string.ipc_cloud_activation_failed_title)
                tvActivationStatusDesc.text =
                    (state as? ActivationCloudEazyCamUiState.OnError)?.message
                        ?: getString(R.string.ipc_cloud_activation_failed_desc)
            }
            btnConfirm.text = getString(R.string.ok)
            btnConfirm.setOnClickListener { dialog.dismiss() }
        }
        if (succeeded) cloudStatus = "enable"
        return dialog
    }
}
