/*
 * Shows a live camera stream for one device and lets the user change clarity, leave sleep mode and
 * open the device settings. The activity sends its lifecycle events and the camera view to
 * TuyaSmartCameraViewModel, and redraws its overlays from the view model's flows and LiveData.
 * Orientation is a loop: the view model emits a wanted orientation, the activity sets
 * requestedOrientation, and onConfigurationChanged writes the result back into
 * viewModel.isLandscape. Layout size, action bar and system bars follow that flag.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Constraints
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.screenWidth
import com.cyrezo.indihomesmart.common.utils.extensions.toPx
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityTuyaSmartCameraBinding
import com.cyrezo.tuya.databinding.ItemSpeedBinding
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.TuyaSmartCameraPropertiesActivity
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.appcompat.app.AppCompatActivity
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class TuyaSmartCameraActivity : AppCompatActivity() {
    lateinit var binding: ActivityTuyaSmartCameraBinding
    private val viewModel by viewModel<TuyaSmartCameraViewModel>()
    /**
     * Each extra is read once, on first use, and becomes an empty string when the launching intent
     * leaves it out.
     */
    val deviceId: String by lazy { intent.getStringExtra("deviceId") ?: "" }
    val deviceName: String by lazy { intent.getStringExtra("deviceName") ?: "" }
    val brand: String by lazy { intent.getStringExtra("brand") ?: "" }
    val notificationSetting: String by lazy { intent.getStringExtra("notificationSetting") ?: "" }
    /**
     * Set by the cameraSetup collector: true after an Error resource and false after any other
     * resource.
     */
    var isCameraError = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaSmartCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = deviceName
        }

        // Observers are registered before viewModel.onCreate, so the first values that setup emits
        // reach the overlays.
        initObserver()
        viewModel.onCreate(deviceId, binding.vTuyaCamera)
        // The size is set after the view has been laid out, so screenWidth and the layout
        // parameters apply to a view that is already attached.
        binding.vTuyaCamera.post { adjustCameraSize() }

        binding.vTuyaCamera.setViewCallback(object : AbsVideoViewCallback() {
            override fun videoViewClick() {
                super.videoViewClick()
                // Each tap on the video toggles the tools panel between shown and gone.
                adjustToolView()
            }
        })

        // The clarity label and the chooser swap places: tapping the label shows the chooser, and
        // picking an item swaps them back.
        binding.tvClarity?.setOnClickListener {
            binding.tvClarityChooser?.visible()
            binding.tvClarity?.gone()
        }

        binding.btDisabledSleepMode?.setOnClickListener {
            viewModel.onTapDisabledSleepMode()
        }

        initSupportedClarity()
    }

    private fun initSupportedClarity() {
        viewModel.getSupportedVideoClarity().forEach { type ->
            val clarity = type.toInt()
            val clarityItem = ItemSpeedBinding.inflate(LayoutInflater.from(this)).root
            when (clarity) {
                2 -> {
                    clarityItem.text = "SD"
                }

                4 -> {
                    clarityItem.text = "HD"
                }
            }
            clarityItem.setOnClickListener {
                adjustClarity(clarity)
            }

            binding.tvClarityChooser?.addView(clarityItem)
        }
    }

    private fun adjustClarity(clarity: Int) {
        binding.tvClarityChooser?.gone()
        binding.tvClarity?.visible()
        when (clarity) {
            // This literal label is shown at once. The cameraClarity observer may replace it with
            // the string resource when the view model emits.
            2 -> binding.tvClarity?.text = "SD"
            4 -> binding.tvClarity?.text = "HD"
        }
        viewModel.onTapClarity(clarity)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tuya_settings, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        // In landscape, back asks the view model for portrait instead of closing the screen. The
        // resulting configuration change sets isLandscape back to false.
        if (viewModel.isLandscape) viewModel.changeOrientation(Configuration.ORIENTATION_PORTRAIT)
        else super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_settings -> {
                // The result is handled by resultLauncher, which closes this screen if the
                // settings screen reports that the device was removed.
                resultLauncher.launch(Intent(this, TuyaSmartCameraPropertiesActivity::class.java).apply {
                    putExtra("deviceId", deviceId)
                    putExtra("deviceName", deviceName)
                    putExtra("brand", brand)
                    putExtra("isSensor", false)
                    putExtra("notificationSetting", notificationSetting)
                })
                true
            }
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initObserver() {
        lifecycleScope.launch {
            // Each collector stops when the activity drops below STARTED and starts again when it
            // returns. Overlays are therefore never updated while the activity is in the
            // background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cameraSetup.collect { resource ->
                    when(resource){
                        is Resource.Error -> {
                            isCameraError = true
                            binding.ivDeviceOffline?.visibility = View.VISIBLE
                            binding.ivDeviceOfflineOverlay?.visibility = View.VISIBLE
                        }
                        else -> {
                            isCameraError = false
                            binding.ivDeviceOffline?.visibility = View.GONE
                            binding.ivDeviceOfflineOverlay?.visibility = View.GONE
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The activity only rotates to landscape when landscape is requested while the
                // screen is not already landscape. Every other case, including a landscape request
                // while already in landscape, gives portrait, so a repeated landscape request
                // works as a toggle.
                viewModel.orientation.collect { orientation ->
                    requestedOrientation =
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE && !viewModel.isLandscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recordCount.collect {
                    when {
                        // An empty record-time string hides the recording indicator. Any other
                        // string shows it as the elapsed-time text.
                        it.isEmpty() -> binding.vRecord?.visibility = View.GONE
                        else -> {
                            binding.vRecord?.visibility = View.VISIBLE
                            binding.tvRecordTime?.text = it
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorMessage.collect {
                    when {
                        // Empty messages are skipped, so an empty value can clear the flow without
                        // showing a toast.
                        it.isEmpty() -> return@collect
                        else -> Toast.makeText(this@TuyaSmartCameraActivity, it, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        viewModel.cameraClarity.observe(this) { clarity ->
            binding.tvClarity?.text = when (clarity) {
                // 4 and 2 map to HD and SD. Any other value, including one the chooser never
                // offers, shows the auto label.
                4 -> getString(R.string.tuya_camera_clarity_hd)
                2 -> getString(R.string.tuya_camera_clarity_sd)
                else -> getString(R.string.tuya_camera_clarity_auto)
            }
        }

        viewModel.bitrate.observe(this) {
            // The bitrate is rounded to the nearest whole number, so 12.6 is shown as "13KB/s".
            val bitrate = it.roundToLong()
            binding.tvBitrate?.text = "${bitrate}KB/s"
        }

        viewModel.loadingState.observe(this) {
            // The first part of the pair controls whether the loading overlay is visible. The
            // second part is the percentage, truncated by toInt, so 47.9 is shown as
            // "Loading...47%".
            binding.vLoading?.isVisible = it.first
            binding.tvLoading?.text = "Loading...${it.second.toInt()}%"
        }

        viewModel.isSleepMode.observe(this) {
            binding.vSleepMode?.isVisible = it
        }
    }

    override fun onResume() {
        super.onResume()
        // The camera view is passed again on resume and pause so the view model can start and stop
        // the stream on it.
        viewModel.onResume(deviceId, binding.vTuyaCamera)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause(deviceId, binding.vTuyaCamera)
    }

    override fun onDestroy() {
        // The view model is cleaned up before super.onDestroy, while the activity and its views
        // still exist.
        viewModel.onDestroy()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This is the only place where isLandscape is written, so it always follows the
        // orientation that was actually applied. The orientation collector and onBackPressed both
        // read it.
        viewModel.isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        adjustCameraSize()
        if (viewModel.isLandscape) {
            supportActionBar?.hide()
            hideSystemBars()
        } else {
            supportActionBar?.show()
            showSystemBars()
        }
    }

    private fun adjustCameraSize(){
        val params = when {
            // In landscape the video fills the whole root.
            viewModel.isLandscape -> Constraints.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            else -> {
                val width = screenWidth
                // The height is 16:9 of the full width plus an extra 50.toPx. For a width of 1600,
                // that is 900 plus the converted 50.
                val height = ((width * ASPECT_RATIO_HEIGHT / ASPECT_RATIO_WIDTH) + ((50.toPx))).roundToInt()
                Constraints.LayoutParams(width, height)
            }
        }
        // The new parameters are applied to the existing child of the root rather than by adding
        // the view again.
        binding.root.updateViewLayout(binding.vTuyaCamera, params)
    }

    @Suppress("DEPRECATION")
    private fun hideSystemBars() {
        // If no insets controller is available, the bars are left as they are. Hidden bars can
        // still be shown briefly with a swipe.
        val windowInsetsController = ViewCompat.getWindowInsetsController(window.decorView) ?: return
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    @Suppress("DEPRECATION")
    private fun showSystemBars() {
        val windowInsetsController = ViewCompat.getWindowInsetsController(window.decorView) ?: return
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
    }

    private fun adjustToolView() {
        if (binding.toolsFragment.visibility == View.VISIBLE) {
            binding.toolsFragment.visibility = View.GONE
        } else {
            binding.toolsFragment.visibility = View.VISIBLE
        }
    }

    /**
     * The launcher is registered when the activity is created, which is before it is started, as
     * registerForActivityResult requires. A result without data, or a cancelled result, leaves the
     * screen open.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            val isDeviceRemoved = intent?.getBooleanExtra("is_device_removed", false) ?: false
            if (isDeviceRemoved) finish()
        }
    }

    companion object {
        /**
         * Width and height ratio used only for the portrait video size.
         */
        private const val ASPECT_RATIO_WIDTH = 16
        private const val ASPECT_RATIO_HEIGHT = 9
    }
}
