/*
 * Runs a camera playback screen that plays recorded clips either from the camera's SD card over a
 * peer-to-peer camera session or from cloud storage, using camera objects held by
 * TuyaIPCPlaybackViewModel. Intent extras fix the device, the date and any states that block SD
 * card playback. The view model's currentPlaybackResource LiveData then drives setup: SD card
 * destroys the cloud camera, and a usable cloud source destroys the P2P camera. Frames from one
 * shared SDK listener are handed to the main thread, the listener is detached on pause and
 * reattached on resume, and observer classes collect view model state while the screen is started.
 * Pause, resume and seek go through the view model, and the controls hide again on short coroutine
 * timers.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Constraints
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataStatus
import com.cyrezo.indihomesmart.common.domain.model.CameraCapture
import com.cyrezo.indihomesmart.common.domain.model.PlaybackResource
import com.cyrezo.indihomesmart.common.ui.ConfirmationDialog
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.ui.dialog.InfoDialog
import com.cyrezo.indihomesmart.common.ui.media.MediaViewerActivity
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.indihomesmart.common.utils.NotificationUtils
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.getScreenWidth
import com.cyrezo.indihomesmart.common.utils.extensions.toPx
import com.cyrezo.indihomesmart.common.utils.extensions.invisible
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.common.utils.extensions.formatTimeSeconds
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityIpcPlaybackBinding
import com.cyrezo.tuya.databinding.ItemSpeedBinding
import com.cyrezo.tuya.domain.model.CameraStatus
import com.cyrezo.tuya.presentation.devices.smartcamera.playback.popup.TuyaPopupClip
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.nio.ByteBuffer
import java.util.Calendar
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TuyaIPCPlaybackActivity : AppCompatActivity() {

    /**
     * Every extra below is read lazily from the launching intent on first access. A missing string
     * extra becomes an empty string, and a missing boolean extra becomes false.
     */
    internal val deviceId by lazy { intent.getStringExtra("deviceId") ?: "" }
    private val deviceName: String by lazy { intent.getStringExtra("deviceName") ?: "" }
    /**
     * Null when the extra is absent. In that case showIllustrationPlaceholder does nothing, and
     * setupCloudCameraView treats the cloud status as neither isolated nor disabled.
     */
    private val dataStatus: DataStatus? by lazy {
        intent.getParcelableExtra(
            "dataStatus",
        )
    }
    private val brand: String by lazy { intent.getStringExtra("brand") ?: "" }
    private val category: String by lazy { intent.getStringExtra("category") ?: "" }
    /**
     * Date string of the day to open. When empty, onCreate shows today's date and leaves
     * viewModel.currentTimeInMillis untouched.
     */
    internal val time: String by lazy { intent.getStringExtra("time") ?: "" }
    private val playbackResource: PlaybackResource? by lazy {
        intent.getSerializableExtra("playbackResource") as PlaybackResource?
    }
    /**
     * These three flags block switching to SD card playback in setupViewListener; onCreate only
     * shows the sleep dialog when neither of the other two is set.
     */
    private val isSleepMode: Boolean by lazy {
        intent.getBooleanExtra(
            "isSleepMode",
            false,
        )
    }
    private val isCameraError: Boolean by lazy {
        intent.getBooleanExtra(
            "isCameraError",
            false,
        )
    }
    private val isCameraNotConnected: Boolean by lazy {
        intent.getBooleanExtra(
            "isCameraNotConnected",
            false,
        )
    }

    internal val viewModel: TuyaIPCPlaybackViewModel by viewModel()
    internal val viewBinding: ActivityIpcPlaybackBinding by lazy {
        ActivityIpcPlaybackBinding.inflate(layoutInflater)
    }
    internal val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    internal val dateHelper: DateHelper by lazy { DateHelper() }
    internal val playbackAdapter: PlayBackAdapter by lazy {
        PlayBackAdapter(
            playbackAdapterPlaybackDataListener(),
            playbackAdapterTimePieceListener(),
        )
    }
    /**
     * Formatted length of the current clip, kept so that seek updates can rebuild the "position /
     * length" label without recomputing it.
     */
    internal var maxSeekTime = ""
    internal val notificationUtils by lazy { NotificationUtils() }
    /**
     * Pending coroutine that hides or toggles the playback controls after a delay. It is cancelled
     * whenever a newer control action restarts the timer.
     */
    private var playbackControlJob: Job? = null
    /**
     * Start and end of the selected clip in the SDK's time units. They are set only when a clip
     * starts from its beginning, and their difference is the seek bar's max.
     */
    internal var startTime = 0
    internal var endTime = 0
    /**
     * Delayed job that shows the loading spinner; cancelling it, as the pause button does, keeps
     * the spinner hidden.
     */
    internal var videoLoadingJob: Job? = null

    internal lateinit var popupClip: TuyaPopupClip

    /**
     * One listener instance is shared by the P2P and cloud camera objects, so it can be registered
     * and removed on either source without being rebuilt.
     */
    private val p2pCameraListener: AbsP2pCameraListener =
        object : AbsP2pCameraListener() {
            override fun onReceiveFrameYUVData(
                sessionId: Int,
                y: ByteBuffer?,
                u: ByteBuffer?,
                v: ByteBuffer?,
                width: Int,
                height: Int,
                nFrameRate: Int,
                nIsKeyFrame: Int,
                timestamp: Long,
                nProgress: Long,
                nDuration: Long,
                camera: Any?,
            ) {
                super.onReceiveFrameYUVData(
                    sessionId,
                    y,
                    u,
                    v,
                    width,
                    height,
                    nFrameRate,
                    nIsKeyFrame,
                    timestamp,
                    nProgress,
                    nDuration,
                    camera,
                )
                // The SDK reports frames through its own callback. Only the timestamp is passed
                // on, and it is posted to the main thread so that UI work in the single-argument
                // onReceiveFrameYUVData runs there.
                lifecycleScope.launch(Dispatchers.Main) {
                    onReceiveFrameYUVData(timestamp)
                }
            }
        }

    /**
     * Order matters here: the observers are registered before the playback resource is set, so
     * setting it triggers camera setup through the currentPlaybackResource observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns the screen on when the activity is shown, using the API 27+ method where available
        // and the window flag on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        setContentView(viewBinding.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = deviceName
        }

        if (time.isEmpty()) {
            viewBinding.playbackDate.text = dateHelper.getCurrentDate("dd MMMM yyyy")
        } else {
            viewBinding.playbackDate.text = dateHelper.formatDate(time)
            viewModel.currentTimeInMillis = dateHelper.getTimeFromDate(time)
        }

        initObserver()

        // Posting defers the resize until the camera view is attached, because adjustCameraSize
        // replaces its layout params through the root layout.
        viewBinding.vTuyaCamera.post {
            adjustCameraSize()
        }
        setupViewListener()
        setupRecyclerView()

        playbackResource?.let {
            // The sleep mode notice shows only for SD card playback, and only when no error or
            // connection state applies; those states have their own dialogs in the source switch
            // listener.
            if (isSleepMode && it == PlaybackResource.SD_CARD && !isCameraError && !isCameraNotConnected) {
                InfoDialog(this).also { dialog ->
                    dialog.message = getString(R.string.sleep_mode_message)
                    dialog.show()
                }
            }
            viewModel.setCurrentPlaybackResource(it)
        }
    }

    /**
     * Live measured height of the container view. It is zero until that view has been laid out.
     */
    internal val popupHeight: Int get() = viewBinding.containerView.measuredHeight

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Tears down the active source. Playback is stopped, and analytics reported, before the
     * listener is removed. The P2P session is disconnected only when the activity is finishing, so
     * a plain background trip keeps the connection for onResume.
     */
    override fun onPause() {
        super.onPause()

        viewBinding.vTuyaCamera.onPause()
        if (viewModel.currentPlaybackResource.value == PlaybackResource.SD_CARD) {
            viewModel.getCameraP2P(deviceId)?.let { cameraP2P ->
                if (viewModel.isPlayBack) {
                    viewModel.reportAnalytics(false, deviceId, deviceName, category, brand)
                    cameraP2P.stopPlayBack(null)
                }
                cameraP2P.removeOnP2PCameraListener()
                if (isFinishing) {
                    cameraP2P.disconnect(
                        object : OperationDelegateCallBack {
                            override fun onSuccess(
                                sessionId: Int,
                                requestId: Int,
                                data: String,
                            ) {
                            }

                            override fun onFailure(
                                sessionId: Int,
                                requestId: Int,
                                errCode: Int,
                            ) {
                            }
                        },
                    )
                }
            }
        } else {
            // Cloud playback has no disconnect step. It only stops the video and detaches the
            // shared listener, and passes true to reportAnalytics where the SD card path passes
            // false.
            viewModel.cameraCloud.let { cameraCloud ->
                if (viewModel.isPlayBack) {
                    viewModel.reportAnalytics(true, deviceId, deviceName, category, brand)
                    cameraCloud.stopPlayCloudVideo(null)
                }
                cameraCloud.removeOnP2PCameraListener()
            }
        }
    }

    /**
     * Mirrors onPause: it reattaches the shared listener and binds the SDK camera object to the
     * already created video view, so playback output resumes after returning to the screen.
     */
    override fun onResume() {
        super.onResume()

        viewBinding.vTuyaCamera.onResume()
        if (viewModel.currentPlaybackResource.value == PlaybackResource.CLOUD) {
            viewModel.cameraCloud.let { cameraCloud ->
                if (viewBinding.vTuyaCamera.createdView() is IRegistorIOTCListener)
                    cameraCloud.generateCloudCameraView(
                        viewBinding.vTuyaCamera.createdView() as IRegistorIOTCListener,
                    )
                cameraCloud.registorOnP2PCameraListener(p2pCameraListener)
            }
        } else {
            viewModel.getCameraP2P(deviceId)?.let { cameraP2P ->
                cameraP2P.registerP2PCameraListener(p2pCameraListener)
                cameraP2P.generateCameraView(viewBinding.vTuyaCamera.createdView())
            }
        }
    }

    /**
     * A running SD card download is stopped before the activity goes away and is reported as
     * failed by toast and notification, under the id the view model holds.
     */
    override fun onDestroy() {
        if (viewModel.isDownloading) {
            viewModel.getCameraP2P(deviceId)?.stopPlayBackDownload(null)
            onDownloadError(viewModel.idDownloadingPlayback)
        }
        super.onDestroy()
    }

    /**
     * In landscape, back only rotates to portrait; the rotation is picked up by
     * onConfigurationChanged, and a second back press leaves the screen.
     */
    override fun onBackPressed() {
        if (viewModel.isLandscape) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else super.onBackPressed()
    }

    /**
     * The landscape flag is taken from the new configuration rather than toggled, so it stays
     * correct whether the rotation came from the fullscreen button, back or the device itself.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        viewModel.isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE

        adjustCameraSize()
        adjustCameraControl()
        if (viewModel.isLandscape) {
            supportActionBar?.hide()
            viewBinding.ivToolFullscreen.setImageResource(R.drawable.ic_minimized)
        } else {
            supportActionBar?.show()
            viewBinding.ivToolFullscreen.setImageResource(R.drawable.ic_camera_fullscreen)
        }
    }

    /**
     * Moves the control bar between layouts. In landscape it is pinned to the root's bottom over
     * the full-size video; in portrait it sits below the video view. The opposite edge is cleared
     * first so the two vertical anchors never conflict.
     */
    private fun adjustCameraControl() {
        viewBinding.apply {
            val constraintSet = ConstraintSet()
            constraintSet.clone(rootView)

            if (viewModel.isLandscape) {
                constraintSet.clear(videoControl.id, ConstraintSet.TOP)
                constraintSet.connect(
                    videoControl.id,
                    ConstraintSet.BOTTOM,
                    rootView.id,
                    ConstraintSet.BOTTOM,
                    0,
                )
            } else {
                constraintSet.clear(videoControl.id, ConstraintSet.BOTTOM)
                constraintSet.connect(
                    videoControl.id,
                    ConstraintSet.TOP,
                    vTuyaCamera.id,
                    ConstraintSet.BOTTOM,
                    0,
                )
            }

            constraintSet.applyTo(rootView)
        }
    }

    /**
     * isPlayBack and the button icon change only in the SDK success callback. A failure hides the
     * loading view and shows a toast, and the optional onSuccess is never run.
     */
    internal fun pauseClick(onSuccess: (() -> Unit)? = null) {
        val pauseCallback = object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                viewModel.isPlayBack = false
                viewBinding.pauseButton.setImageResource(R.drawable.ic_play)
                onSuccess?.invoke()
            }

            override fun onFailure(
                sessionId: Int,
                requestId: Int,
                errCode: Int,
            ) {
                viewBinding.videoLoading.gone()
                Toast.makeText(this@TuyaIPCPlaybackActivity, "Playback error", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        // SD card playback pauses through the P2P camera and does nothing if it is null; cloud
        // playback pauses through the cloud camera.
        if (viewModel.currentPlaybackResource.value == PlaybackResource.SD_CARD) {
            viewModel.getCameraP2P(deviceId)?.pausePlayBack(pauseCallback)
        } else {
            viewModel.cameraCloud.pausePlayCloudVideo(pauseCallback)
        }
    }

    /**
     * When already playing, onSuccess runs at once without an SDK call, so seek helpers can always
     * call this before seeking; otherwise onSuccess waits for the SDK to confirm the resume.
     */
    private fun resumeClick(onSuccess: (() -> Unit)? = null) {
        if (viewModel.isPlayBack) {
            onSuccess?.invoke()
        } else {
            val resumeCallback = object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    viewModel.isPlayBack = true
                    viewBinding.pauseButton.setImageResource(R.drawable.ic_pause_circle_outline)
                    onSuccess?.invoke()
                }

                override fun onFailure(
                    sessionId: Int,
                    requestId: Int,
                    errCode: Int,
                ) {
                    viewBinding.videoLoading.gone()
                    Toast.makeText(
                        this@TuyaIPCPlaybackActivity,
                        "Playback error",
                        Toast.LENGTH_SHORT,
                    )
                        .show()
                }
            }
            if (viewModel.currentPlaybackResource.value == PlaybackResource.SD_CARD) {
                viewModel.getCameraP2P(deviceId)?.resumePlayBack(resumeCallback)
            } else {
                viewModel.cameraCloud.resumePlayCloudVideo(resumeCallback)
            }
        }
    }

    /**
     * SD card setup: clears any isolated or placeholder state and destroys the cloud camera. It
     * then creates the video view, whose onCreated callback binds it to the P2P camera, registers
     * the listener and connects to the device.
     */
    private fun setupCameraView() {
        toggleIsolateState(false)
        viewModel.destroyCameraCloud()
        showIllustrationPlaceholder(false)
        viewBinding.vTuyaCamera.also {
            it.setViewCallback(
                object : AbsVideoViewCallback() {
                    override fun onCreated(view: Any?) {
                        super.onCreated(view)
                        Timber.d("IPC == OnCreated")
                        viewModel.getCameraP2P(deviceId)?.generateCameraView(view)
                    }
                },
            )
            it.createVideoView(deviceId)
        }

        viewModel.getCameraP2P(deviceId)?.let { cameraP2P ->
            cameraP2P.registerP2PCameraListener(p2pCameraListener)
        }

        viewModel.connect(deviceId)
    }

    /**
     * Chooses by the cloud status in dataStatus. "isolir" shows the isolated state, "disable"
     * shows the offline overlay without building any camera, and any other value, including null,
     * builds the cloud camera.
     */
    private fun setupCloudCameraView() {
        val cameraStatus = dataStatus?.cloud_status?.status
        if (cameraStatus == "isolir") {
            toggleIsolateState(true)
        } else if (cameraStatus == "disable") {
            showIllustrationPlaceholder(true)
            viewBinding.apply {
                offlineOverlay.visible()
                playbackProgress.gone()
                tvError.text = getString(R.string.device_offline)
                tvError.setCompoundDrawablesWithIntrinsicBounds(
                    com.cyrezo.indihomesmart.common.R.drawable.ic_wifi_warning,
                    0,
                    0,
                    0,
                )
            }
        } else {
            // Cloud setup destroys the P2P camera first, then creates the cloud device in the app
            // cache directory, registers the listener and asks for the cloud status.
            viewModel.destroyCameraP2P()
            showIllustrationPlaceholder(false)
            viewBinding.vTuyaCamera.also {
                it.setViewCallback(
                    object : AbsVideoViewCallback() {
                        override fun onCreated(view: Any?) {
                            super.onCreated(view)
                            Timber.d("Cloud == OnCreated")
                            if (view is IRegistorIOTCListener) {
                                viewModel.cameraCloud.generateCloudCameraView(view)
                            }
                        }
                    },
                )
                it.createVideoView(deviceId)
            }

            viewModel.cameraCloud.also {
                it.createCloudDevice(application.cacheDir.path, deviceId)
                it.registorOnP2PCameraListener(p2pCameraListener)
            }

            viewModel.getCloudStatus(deviceId)
        }
    }

    /**
     * Wires all controls. A rejected switch to SD card resets the selector to CLOUD and returns
     * before the view model is told, so the current source is left unchanged.
     */
    private fun setupViewListener() {
        viewBinding.swPlaybackResource.setOnResourceChangedListener { resource ->
            if (isSleepMode && resource == PlaybackResource.SD_CARD) {
                InfoDialog(this).also { dialog ->
                    dialog.message = getString(R.string.sleep_mode_message)
                    dialog.show()
                }
                viewBinding.swPlaybackResource.selectedResource = PlaybackResource.CLOUD
                return@setOnResourceChangedListener
            } else if (isCameraNotConnected && resource == PlaybackResource.SD_CARD) {
                InfoDialog(this).also { dialog ->
                    dialog.message = getString(R.string.camera_not_connected_message)
                    dialog.show()
                }
                viewBinding.swPlaybackResource.selectedResource = PlaybackResource.CLOUD
                return@setOnResourceChangedListener
            } else if (isCameraError && resource == PlaybackResource.SD_CARD) {
                InfoDialog(this).also { dialog ->
                    dialog.message = getString(R.string.camera_error_message)
                    dialog.show()
                }
                viewBinding.swPlaybackResource.selectedResource = PlaybackResource.CLOUD
                return@setOnResourceChangedListener
            } else {
                viewModel.setCurrentPlaybackResource(resource)
            }
        }
        viewBinding.playbackDate.setOnClickListener {
            if (isCameraNotConnected) return@setOnClickListener
            // The listener from setupViewRecordingQueryListener receives the chosen date once the
            // picker is confirmed.
            showDatePicker(setupViewRecordingQueryListener())
        }

        viewBinding.pauseButton.setOnClickListener {
            // Cancelling the spinner job first stops a pending loading indicator from appearing
            // after the user pauses or resumes.
            videoLoadingJob?.cancel()
            if (viewModel.isPlayBack) pauseClick() else resumeClick()
            playbackControlClicked()
        }
        viewBinding.playbackProgress.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                // Seeking happens only when the drag ends. The bar's progress is an offset from
                // the clip start, and playback resumes first if it was paused.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    safeChangeSeekTime(seekBar?.progress)
                }
            },
        )
        viewBinding.apply {
            // Tapping the video hides the controls if they are shown. Otherwise it flashes the
            // forward and rewind hints for 500 ms and then shows the controls.
            cameraContainer.setOnClickListener {
                if (isCameraNotConnected) return@setOnClickListener
                if (viewModel.playBackControlShown) {
                    adjustPlayBackControl()
                } else {
                    forwardRewindContainerVisible(true)
                }
            }
            // The tap zones cancel the pending control timer, seek 10 units and flash the hint
            // without toggling the controls.
            fastRewindContainer.setOnClickListener {
                playbackControlJob?.cancel()
                safeAddSeekTime(-10)
                forwardRewindContainerVisible(false)
            }
            fastForwardContainer.setOnClickListener {
                playbackControlJob?.cancel()
                safeAddSeekTime(10)
                forwardRewindContainerVisible(false)
            }
            // The buttons seek and then restart the two-second auto-hide timer, like every tool
            // button below.
            fastForwardButton.setOnClickListener {
                safeAddSeekTime(10)
                playbackControlClicked()
            }
            fastRewindButton.setOnClickListener {
                safeAddSeekTime(-10)
                playbackControlClicked()
            }
            ivToolRecord.setOnClickListener {
                viewModel.screenRecord(this@TuyaIPCPlaybackActivity, deviceId)
                playbackControlClicked()
            }
            ivToolScreenshot.setOnClickListener {
                viewModel.screenShot(this@TuyaIPCPlaybackActivity, deviceId)
                playbackControlClicked()
            }
            ivToolMute.setOnClickListener {
                if (viewModel.currentPlaybackResource.value == PlaybackResource.SD_CARD) {
                    viewModel.mute()
                } else {
                    viewModel.cloudMute()
                }
                playbackControlClicked()
            }
            ivToolFullscreen.setOnClickListener {
                if (isCameraNotConnected) return@setOnClickListener
                // The flag is flipped before the orientation request, and onConfigurationChanged
                // sets it again from the new configuration.
                viewModel.isLandscape = !viewModel.isLandscape
                requestedOrientation = if (viewModel.isLandscape) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                playbackControlClicked()
            }
            // Swaps the speed label for the chooser that showPlaybackSpeedOption fills; picking a
            // speed swaps them back in adjustPlaybackSpeed.
            tvSpeed.setOnClickListener {
                tvSpeedChooser.visible()
                tvSpeed.gone()
            }
            downloadButton.setOnClickListener {
                if (viewModel.currentPlaybackResource.value == PlaybackResource.SD_CARD) {
                    viewModel.downloadPlayback(this@TuyaIPCPlaybackActivity, deviceId)
                } else {
                    viewModel.downloadCloudPlayback(this@TuyaIPCPlaybackActivity, deviceId)
                }
            }
            ivDelete.setOnClickListener {
                showConfirmationDialog()
            }
            swRefresh.setOnRefreshListener {
                viewModel.getCloudStatus(deviceId)
            }
        }
    }

    /**
     * Both button actions receive the dialog so that they can dismiss it.
     */
    private fun showConfirmationDialog() {
        ConfirmationDialog(this).also { dialog ->
            dialog.setTitle(getString(R.string.tuya_playback_delete_videos))
            dialog.setMessage(getString(R.string.tuya_playback_delete_videos_description))
            dialog.setPositiveButton(getString(R.string.tuya_playback_delete))
            dialog.setOnClickPositiveButtonListener(confirmationDeleteAction(dialog))
            dialog.setNegativeButton(getString(R.string.tuya_playback_cancel))
            dialog.setOnClickNegativeButtonListener(confirmationDismissAction(dialog))
            dialog.show()
        }
    }

    private fun setupRecyclerView() {
        viewBinding.playbackList.apply {
            layoutManager = LinearLayoutManager(this@TuyaIPCPlaybackActivity)
            adapter = playbackAdapter
        }
    }

    /**
     * The picker returns the selected day as epoch millis. It is stored in the view model, shown
     * as the date label, and passed to action with Calendar's zero-based month plus one, so March
     * arrives as 3.
     */
    private fun showDatePicker(action: (year: Int, month: Int, day: Int, epoch: Long) -> Unit) {
        val datePicker =
            MaterialDatePicker.Builder.datePicker().setTitleText("Select date").build()
        datePicker.addOnPositiveButtonClickListener { epoch ->
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = epoch
            viewModel.currentTimeInMillis = epoch
            viewBinding.playbackDate.text =
                dateHelper.convertDateToString(calendar.time, "dd MMMM yyyy")
            action(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                epoch,
            )
        }
        datePicker.show(supportFragmentManager, "DATE_PICKER")
    }

    /**
     * Each control tap restarts a two-second countdown, after which the controls are toggled.
     * Repeated taps within two seconds therefore toggle them only once.
     */
    private fun playbackControlClicked() {
        playbackControlJob?.cancel()
        playbackControlJob =
            lifecycleScope.launch {
                delay(2000)
                adjustPlayBackControl()
            }
    }

    /**
     * The group's visibility and viewModel.playBackControlShown are flipped together and must stay
     * in step, since the next tap decides its action from the flag.
     */
    internal fun adjustPlayBackControl() {
        if (viewModel.playBackControlShown) {
            viewBinding.playbackControlGroup.gone()
        } else {
            viewBinding.playbackControlGroup.visible()
        }
        viewModel.playBackControlShown = !viewModel.playBackControlShown
    }

    /**
     * With no seekTime the clip restarts from its beginning and the seek bar is reset. For
     * example, start 1000 and end 1300 give max 300 and label "00:00 / " plus the formatted 300.
     * With seekTime 120 the start becomes 1120 and the bar is left alone.
     */
    internal fun playback(
        timePieceBean: TimePieceBean,
        seekTime: Int? = null,
    ) {
        val startTime: Int?
        if (seekTime == null) {
            startTime = null
            this.startTime = timePieceBean.startTime
            endTime = timePieceBean.endTime
            val duration = endTime - this.startTime

            maxSeekTime = duration.toLong().formatTimeSeconds()
            viewBinding.playbackProgress.apply {
                progress = 0
                max = duration
            }
            viewBinding.tvSeekTime.text = "00:00 / $maxSeekTime"
        } else {
            startTime = timePieceBean.startTime + seekTime
        }
        viewBinding.pauseButton.setImageResource(R.drawable.ic_pause_circle_outline)
        // On cloud playback, a seek that lands exactly on the clip end (seekTime 300 above) starts
        // the next clip when the adapter has one; otherwise nothing starts. SD card playback
        // passes any start to the view model unchanged.
        if (viewModel.currentPlaybackResource.value == PlaybackResource.CLOUD) {
            if (startTime != null && startTime == timePieceBean.endTime) {
                if (playbackAdapter.isNextPlaybackAvailable()) playbackAdapter.playNextPlayBack()
                return
            }
            viewModel.startCloudPlayback(timePieceBean, startTime)
        } else {
            viewModel.startPlayback(timePieceBean, startTime)
        }
    }

    /**
     * The resource observer runs on every source change. It rebuilds the matching camera, reports
     * analytics, restarts the analytics timer and clears the success flag.
     */
    private fun initObserver() {
        viewModel.currentPlaybackResource.observe(this) { playbackResource ->
            viewBinding.swPlaybackResource.selectedResource = playbackResource
            if (playbackResource == PlaybackResource.CLOUD) {
                setupCloudCameraView()
            } else {
                setupCameraView()
            }
            viewModel.reportAnalytics(playbackResource != PlaybackResource.CLOUD, deviceId, deviceName, category, brand)
            viewModel.analyticsStartTime = System.currentTimeMillis()
            viewModel.isSuccess = false
        }
        lifecycleScope.launch {
            // The collectors below run only while the activity is at least STARTED. They are
            // cancelled on stop and launched again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeConnected() }
                launch { observeEmptyState() }
                launch { observeError() }
                launch { observeFileSaved() }
                launch { observeMuted() }
                launch { CloudStatusObserver(this@TuyaIPCPlaybackActivity).observe() }
                launch { DownloadStateObserver(this@TuyaIPCPlaybackActivity)() }
                launch { LoadingObserver(this@TuyaIPCPlaybackActivity)() }
                launch { RecordCountObserver(this@TuyaIPCPlaybackActivity)() }
                launch { RecordingDataObserver(this@TuyaIPCPlaybackActivity)() }
                launch { SdCardStatusObserver(this@TuyaIPCPlaybackActivity).observe() }
                launch { VideoDeletedObserver(this@TuyaIPCPlaybackActivity).observe() }
                launch { VideoLoadingObserver(this@TuyaIPCPlaybackActivity)() }
            }
        }
        viewModel.errorMessage.observe(this) {
            viewBinding.videoLoading.gone()
            Toast.makeText(this@TuyaIPCPlaybackActivity, it, Toast.LENGTH_SHORT).show()
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.playbackSpeed.collect {
                    viewBinding.tvSpeed.text = getPlaybackSpeedText(it)
                }
            }
        }

        // A red or white tint shows the recording state, and the view model is told about each
        // change.
        viewModel.isRecording.observe(this) { isRecord ->
            if (isRecord) {
                viewBinding.ivToolRecord.setColorFilter(
                    ContextCompat.getColor(
                        this@TuyaIPCPlaybackActivity,
                        R.color.recording,
                    ),
                    PorterDuff.Mode.SRC_IN,
                )
                viewModel.setOnStartRecording()
            } else {
                viewBinding.ivToolRecord.setColorFilter(
                    ContextCompat.getColor(
                        this@TuyaIPCPlaybackActivity,
                        R.color.white,
                    ),
                    PorterDuff.Mode.SRC_IN,
                )
                viewModel.setOnStopRecording()
            }
        }
        viewModel.isSleepMode.observe(this) { isSleepMode ->
            if (isSleepMode && viewModel.currentPlaybackResource.value == PlaybackResource.SD_CARD) {
                InfoDialog(this).also { dialog ->
                    dialog.message = getString(R.string.sleep_mode_message)
                    dialog.show()
                }
            }
        }
    }

    /**
     * Uses the view model's stored date, or today when any of the three parts is missing. The
     * month is treated as zero-based in both cases and shifted by one for the query.
     */
    internal fun getSdCardRecordingData() {
        var year = viewModel.year
        var month = viewModel.month
        var day = viewModel.day
        if (year == null || month == null || day == null) {
            val calendar = Calendar.getInstance()
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            day = calendar.get(Calendar.DAY_OF_MONTH)
        }
        viewModel.getRecordingData(year, month + 1, day)
    }

    /**
     * Isolated state hides the list, seek bar, speed and time labels behind an overlay and
     * placeholder. Leaving it restores them, but it does not bring back btnBuyCloud.
     */
    private fun toggleIsolateState(isolate: Boolean) {
        viewBinding.apply {
            if (isolate) {
                offlineOverlay.visible()
                rlPlaceholder.visible()
                btnBuyCloud.gone()
                tvError.text = getString(R.string.cloud_terisolir)
                tvInfoTitle.text = getString(R.string.cloud_terisolir)
                tvInfoDesc.text = getString(R.string.selesaikan_tagihan)
                playbackList.gone()
                playbackProgress.gone()
                tvSpeed.gone()
                tvSeekTime.gone()
            } else {
                offlineOverlay.gone()
                rlPlaceholder.gone()
                playbackList.visible()
                playbackProgress.visible()
                tvSpeed.visible()
                tvSeekTime.visible()
            }
        }
    }

    /**
     * Works only when dataStatus exists. Showing the placeholder also empties the clip list, and
     * with a null cameraStatus only visibility changes. Status types other than the two handled
     * here leave the texts and images as they were.
     */
    internal fun showIllustrationPlaceholder(
        isShow: Boolean,
        cameraStatus: CameraStatus? = null,
    ) {
        dataStatus?.let {
            viewBinding.apply {
                rlPlaceholder.isVisible = isShow
                if (isShow) {
                    playbackAdapter.setData(emptyList())
                }

                cameraStatus?.let { it1 ->
                    when (it1) {
                        is CameraStatus.CloudNotPurchased -> {
                            ivIllustration.setImageResource(R.drawable.ic_cloud_not_active)
                            tvInfoTitle.visible()
                            tvInfoTitle.text =
                                getString(R.string.tuya_playback_placeholder_title_cloud_inactive)
                            tvInfoDesc.text =
                                getString(R.string.tuya_playback_placeholder_desc_cloud_inactive)
                            btnBuyCloud.visible()
                        }

                        is CameraStatus.EmptyRecordData -> {
                            ivIllustration.setImageResource(R.drawable.ic_playback_empty)
                            tvInfoDesc.text =
                                getString(R.string.tuya_playback_placeholder_desc_empty_file)
                            tvInfoTitle.gone()
                            btnBuyCloud.gone()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Reports the failure twice: a short toast, and a notification on a download channel built
     * from the given id.
     */
    internal fun onDownloadError(id: String) {
        Toast.makeText(this, getString(R.string.download_video_failed), Toast.LENGTH_SHORT).show()
        notificationUtils.sendNotification(
            this,
            null,
            notificationUtils.getDownloadChannel(
                id,
                getString(R.string.download_video_failed),
            ),
        )
    }

    /**
     * The speed list from the camera config is deduplicated. A null config or list falls back to
     * setOf(1), and one or fewer speeds leaves the speed control hidden. Each call appends one
     * option view per speed to the chooser.
     */
    internal fun showPlaybackSpeedOption() {
        val supportedSpeedList =
            viewModel.getCameraConfig(deviceId)?.supportPlaySpeedList?.toSet()
                ?: setOf(1)
        if (supportedSpeedList.size <= 1) return
        supportedSpeedList.forEach { speed ->
            val itemView = ItemSpeedBinding.inflate(LayoutInflater.from(this))
            itemView.root.apply {
                text = getPlaybackSpeedText(speed)
                setOnClickListener { adjustPlaybackSpeed(speed) }
            }
            viewBinding.tvSpeed.visible()
            viewBinding.tvSpeedChooser.addView(itemView.root)
        }
    }

    internal fun showDeletePlayback(isShow: Boolean) {
        // Invisible rather than gone, so the delete icon keeps its layout space while hidden.
        if (isShow) viewBinding.ivDelete.visible() else viewBinding.ivDelete.invisible()
    }

    internal fun showDownloadPlayback(isShow: Boolean) {
        if (isShow) viewBinding.downloadButton.visible() else viewBinding.downloadButton.gone()
    }

    /**
     * Landscape fills the parent. Portrait uses the screen width and a 16:9 height plus 20.toPx: a
     * 1080 px width gives 1080 * 9 / 16 = 607 in integer math, before 20.toPx is added and the sum
     * is rounded.
     */
    private fun adjustCameraSize() {
        val layoutParams =
            if (viewModel.isLandscape) {
                Constraints.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                )
            } else {
                val width = getScreenWidth()
                val height = ((width * ASPECT_RATIO_HEIGHT) / ASPECT_RATIO_WIDTH + 20.toPx).roundToInt()
                Constraints.LayoutParams(
                    width,
                    height,
                )
            }
        viewBinding.rootView.updateViewLayout(viewBinding.vTuyaCamera, layoutParams)
    }

    private fun adjustPlaybackSpeed(progress: Int) {
        viewBinding.tvSpeedChooser.gone()
        viewBinding.tvSpeed.visible()
        viewModel.setPlaybackSpeed(progress)
    }

    /**
     * Both seek helpers resume playback first, so a seek made while paused also resumes the video.
     */
    private fun safeAddSeekTime(offset: Int) {
        resumeClick {
            addSeekTime(offset)
        }
    }

    /**
     * A null progress reaches playback as null and restarts the clip from its beginning.
     */
    private fun safeChangeSeekTime(seekTime: Int?) {
        resumeClick {
            viewModel.currentSelectedPlayback?.let {
                playback(it, seekTime)
            }
        }
    }

    /**
     * Clamps the new position to the bar's range. For example, progress 55 with max 60 and +10
     * gives 60, and progress 4 with -10 gives 0. It then updates the bar and label and restarts
     * the clip at that offset. It does nothing when no clip is selected.
     */
    private fun addSeekTime(offset: Int) {
        viewModel.currentSelectedPlayback?.let {
            val currentTime = viewBinding.playbackProgress.progress
            val seekTime =
                if (offset > 0) {
                    val progress = currentTime + offset
                    if (progress <= viewBinding.playbackProgress.max) {
                        progress
                    } else {
                        viewBinding.playbackProgress.max
                    }
                } else {
                    val progress = currentTime + offset
                    if (progress >= 0) {
                        progress
                    } else {
                        0
                    }
                }
            viewBinding.playbackProgress.progress = seekTime
            viewBinding.tvSeekTime.text =
                seekTime.toLong().formatTimeSeconds().plus(" / ").plus(maxSeekTime)
            playback(it, seekTime)
        }
    }

    /**
     * Shares playbackControlJob with the auto-hide timer, so a pending hide is dropped while the
     * hint is flashed for 500 ms.
     */
    private fun forwardRewindContainerVisible(callAdjustPlayBackControl: Boolean = false) {
        playbackControlJob?.cancel()
        playbackControlJob =
            lifecycleScope.launch {
                viewBinding.forwardRewindContainer.visible()
                delay(500)
                viewBinding.forwardRewindContainer.gone()
                if (callAdjustPlayBackControl) {
                    adjustPlayBackControl()
                }
            }
    }

    /**
     * The spinner is hidden at once and shown only if no newer call cancels the job within the
     * delay, so steady calls keep it hidden.
     */
    internal fun checkVideoLoading() {
        videoLoadingJob?.cancel()
        videoLoadingJob =
            lifecycleScope.launch {
                visibleVideoLoading(false)
                val delayMillis = getVideoLoadingDelay()
                delay(delayMillis)
                visibleVideoLoading(true)
            }
    }

    /**
     * Faster speeds wait less before showing the spinner: index 0 (0.5x) waits 2100 ms and index 3
     * (2x) waits 600 ms. Unknown values wait as long as normal speed.
     */
    private fun getVideoLoadingDelay(): Long {
        return when (viewModel.playbackSpeed.value) {
            0 -> 2100L
            1 -> 1100L
            2 -> 800L
            3 -> 600L
            else -> 1100L
        }
    }

    internal fun visibleVideoLoading(isVisible: Boolean) {
        if (isVisible) viewBinding.videoLoading.visible() else viewBinding.videoLoading.gone()
    }

    /**
     * The snackbar's open action launches the media viewer for the saved capture.
     */
    internal fun onSavedFile(cameraCapture: CameraCapture) {
        Snackbar.make(
            viewBinding.root,
            when (cameraCapture) {
                is CameraCapture.Image -> {
                    getString(R.string.screenshoot_saved)
                }

                is CameraCapture.Video -> {
                    getString(R.string.screenshoot_saved)
                }
            },
            Snackbar.LENGTH_SHORT,
        ).setAction(
            getString(R.string.open_),
        ) {
            startActivity(MediaViewerActivity.getIntent(this, cameraCapture))
        }.show()
    }

    /**
     * Speed indices run 0 to 3 for 0.5x to 2x, the same scale getVideoLoadingDelay uses; any other
     * value yields an empty label.
     */
    internal fun getPlaybackSpeedText(playSpeed: Int): String {
        return when (playSpeed) {
            0 -> "0.5x"
            1 -> "1x"
            2 -> "1.5x"
            3 -> "2x"
            else -> ""
        }
    }

    /**
     * 16:9 ratio used for the portrait video height.
     */
    companion object {
        private const val ASPECT_RATIO_HEIGHT = 9
        private const val ASPECT_RATIO_WIDTH = 16
    }
}
