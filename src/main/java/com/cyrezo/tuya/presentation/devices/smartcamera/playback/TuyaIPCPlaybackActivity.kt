package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.Gravity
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
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TuyaIPCPlaybackActivity : AppCompatActivity() {

    private val deviceId by lazy { intent.getStringExtra("deviceId") ?: "" }
    private val deviceName: String by lazy { intent.getStringExtra("deviceName") ?: "" }
    private val dataStatus: DataStatus? by lazy {
        intent.getParcelableExtra(
            "dataStatus",
        )
    }
    private val brand: String by lazy { intent.getStringExtra("brand") ?: "" }
    private val category: String by lazy { intent.getStringExtra("category") ?: "" }
    private val time: String by lazy { intent.getStringExtra("time") ?: "" }
    private val playbackResource: PlaybackResource? by lazy {
        intent.getSerializableExtra("playbackResource") as PlaybackResource?
    }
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

    private val viewModel: TuyaIPCPlaybackViewModel by viewModel()
    private val viewBinding: ActivityIpcPlaybackBinding by lazy {
        ActivityIpcPlaybackBinding.inflate(layoutInflater)
    }
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    private val dateHelper: DateHelper by lazy { DateHelper() }
    private val playbackAdapter: PlayBackAdapter by lazy {
        PlayBackAdapter(
            { bean ->
                viewBinding.pauseButton.isVisible = true
                playback(bean)
            },
            { pauseClick() },
        )
    }
    private var maxSeekTime = ""
    private val notificationUtils by lazy { NotificationUtils() }
    private var playbackControlJob: Job? = null
    private var startTime = 0
    private var endTime = 0
    private var videoLoadingJob: Job? = null

    private var popupClip: TuyaPopupClip? = null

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
                // Frames may arrive off the main thread, so the timestamp label is updated on
                // Main.
                lifecycleScope.launch(Dispatchers.Main) {
                    viewBinding.streamingText.text =
                        getString(
                            R.string.time_streaming,
                            dateHelper.formatLogDate(timestamp),
                        )
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 27 the activity method turns the screen on. Older versions use the window flag.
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

        // Without a time extra today's date is shown and the view model's time is left as is.
        // Otherwise the extra is parsed and becomes the current time.
        if (time.isEmpty()) {
            viewBinding.playbackDate.text = dateHelper.getCurrentDate("dd MMMM yyyy")
        } else {
            viewBinding.playbackDate.text = dateHelper.formatDate(time)
            viewModel.setCurrentTimeInMillis(dateHelper.getTimeFromDate(time))
        }

        initObserver()

        // Sizing is posted so it runs after the view is attached and first laid out, not during
        // onCreate.
        viewBinding.vTuyaCamera.post {
            adjustCameraSize()
        }
        setupViewListener()
        setupRecyclerView()

        // The sleep-mode notice on entry is skipped when an error or disconnection message would
        // apply. The resource is applied either way.
        playbackResource?.let {
            if (isSleepMode && it == PlaybackResource.SD_CARD && !isCameraError && !isCameraNotConnected) {
                InfoDialog(this).also { dialog ->
                    dialog.setMessage(getString(R.string.sleep_mode_message))
                    dialog.show()
                }
            }
            viewModel.setCurrentPlaybackResource(it)
        }
    }

    /**
     * measuredHeight is 0 until the container has been measured.
     */
    private fun getPopupHeight(): Int = viewBinding.containerView.measuredHeight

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
     * Analytics are reported before playback stops, and only while playing. The listener is
     * removed because onResume registers it again. The P2P connection is dropped only when the
     * activity is finishing, so backgrounding keeps it open.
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
     * This re-attaches the listener and the render view that onPause detached, for whichever
     * source is current.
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
     * An unfinished download is stopped and reported as failed before destruction.
     */
    override fun onDestroy() {
        if (viewModel.isDownloading) {
            viewModel.getCameraP2P(deviceId)?.stopPlayBackDownload(null)
            onDownloadError(viewModel.idDownloadingPlayback)
        }
        super.onDestroy()
    }

    /**
     * In landscape, back returns to portrait instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (viewModel.isLandscape) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else super.onBackPressed()
    }

    /**
     * isLandscape is recomputed from the configuration actually applied, overriding the value the
     * fullscreen button set. Size, control position and the toolbar follow it.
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
     * In landscape the controls are anchored to the bottom of the root over the video. In portrait
     * they sit below the camera view. The opposite anchor is cleared first so the two constraints
     * never coexist.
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
     * On failure, isPlayBack and the icon stay unchanged and onSuccess is not invoked.
     */
    private fun pauseClick(onSuccess: (() -> Unit)? = null) {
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

        if (viewModel.currentPlaybackResource.value == PlaybackResource.SD_CARD) {
            viewModel.getCameraP2P(deviceId)?.pausePlayBack(pauseCallback)
        } else {
            viewModel.cameraCloud.pausePlayCloudVideo(pauseCallback)
        }
    }

    /**
     * When already playing, onSuccess runs synchronously. Otherwise it runs only from the resume
     * callback, after isPlayBack and the icon have been updated.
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
     * The cloud camera is torn down before the P2P view is built. The view is bound in onCreated,
     * the listener is registered and only then is the connection started.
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
     * "isolir" shows the isolation state and "disable" the offline placeholder. Neither creates a
     * cloud device. Otherwise the P2P camera is destroyed before the cloud device is created, so
     * only one source is set up.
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

    private fun setupViewListener() {
        viewBinding.swPlaybackResource.setOnResourceChangedListener { resource ->
            if (isSleepMode && resource == PlaybackResource.SD_CARD) {
                InfoDialog(this).also { dialog ->
                    dialog.setMessage(getString(R.string.sleep_mode_message))
                    dialog.show()
                }
                viewBinding.swPlaybackResource.setSelectedResource(PlaybackResource.CLOUD)
                return@setOnResourceChangedListener
            } else if (isCameraNotConnected && resource == PlaybackResource.SD_CARD) {
                InfoDialog(this).also { dialog ->
                    dialog.setMessage(getString(R.string.camera_not_connected_message))
                    dialog.show()
                }
                viewBinding.swPlaybackResource.setSelectedResource(PlaybackResource.CLOUD)
                return@setOnResourceChangedListener
            } else if (isCameraError && resource == PlaybackResource.SD_CARD) {
                InfoDialog(this).also { dialog ->
                    dialog.setMessage(getString(R.string.camera_error_message))
                    dialog.show()
                }
                viewBinding.swPlaybackResource.setSelectedResource(PlaybackResource.CLOUD)
                return@setOnResourceChangedListener
            } else {
                viewModel.setCurrentPlaybackResource(resource)
            }
        }
        viewBinding.playbackDate.setOnClickListener {
            if (isCameraNotConnected) return@setOnClickListener
            showDatePicker { year, month, dayOfMonth, epoch ->
                viewModel.year = year
                viewModel.month = month
                viewModel.day = dayOfMonth
                if (viewModel.currentPlaybackResource.value == PlaybackResource.SD_CARD) {
                    getSdCardRecordingData()
                } else {
                    viewModel.getCloudRecordingData(epoch, deviceId)
                }
            }
        }

        // The pending spinner timer is cancelled because pausing stops seek updates, which would
        // otherwise show the spinner.
        viewBinding.pauseButton.setOnClickListener {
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

                // Seeking happens only on release, not on every progress change while dragging.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    safeChangeSeekTime(seekBar?.progress)
                }
            },
        )
        viewBinding.apply {
            // If the controls are shown, a tap hides them. Otherwise the forward/rewind overlay
            // flashes and the controls are then shown.
            cameraContainer.setOnClickListener {
                if (isCameraNotConnected) return@setOnClickListener
                if (viewModel.playBackControlShown) {
                    adjustPlayBackControl()
                } else {
                    forwardRewindContainerVisible(true)
                }
            }
            // This cancels any pending auto toggle and flashes the overlay without changing
            // control visibility.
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
                // The flag is flipped before the request, so onBackPressed and adjustCameraSize
                // see the target orientation. onConfigurationChanged then confirms it.
                viewModel.isLandscape = !viewModel.isLandscape
                requestedOrientation = if (viewModel.isLandscape) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                playbackControlClicked()
            }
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
     * The confirmation is dismissed before the loading dialog appears and the delete starts.
     */
    private fun showConfirmationDialog() {
        ConfirmationDialog(this).also { dialog ->
            dialog.setTitle(getString(R.string.tuya_playback_delete_videos))
            dialog.setMessage(getString(R.string.tuya_playback_delete_videos_description))
            dialog.setPositiveButton(getString(R.string.tuya_playback_delete))
            dialog.setOnClickPositiveButtonListener {
                dialog.dismiss()
                loadingDialog.show()
                viewModel.deletePlayback(deviceId)
            }
            dialog.setNegativeButton(getString(R.string.tuya_playback_cancel))
            dialog.setOnClickNegativeButtonListener { dialog.dismiss() }
            dialog.show()
        }
    }

    private fun setupRecyclerView() {
        viewBinding.playbackList.apply {
            layoutManager = LinearLayoutManager(this@TuyaIPCPlaybackActivity)
            adapter = playbackAdapter
        }
    }

    private fun showDatePicker(action: (year: Int, month: Int, day: Int, epoch: Long) -> Unit) {
        val datePicker =
            MaterialDatePicker.Builder.datePicker().setTitleText("Select date").build()
        datePicker.addOnPositiveButtonClickListener { epoch ->
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = epoch
            viewModel.setCurrentTimeInMillis(epoch)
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
     * This toggles the control group 2 s after the latest interaction. Each call restarts the
     * countdown.
     */
    private fun playbackControlClicked() {
        playbackControlJob?.cancel()
        playbackControlJob =
            lifecycleScope.launch {
                delay(2000)
                adjustPlayBackControl()
            }
    }

    private fun adjustPlayBackControl() {
        if (viewModel.playBackControlShown) {
            viewBinding.playbackControlGroup.gone()
        } else {
            viewBinding.playbackControlGroup.visible()
        }
        // playBackControlShown mirrors the group's visibility, so it must only change here.
        viewModel.playBackControlShown = !viewModel.playBackControlShown
    }

    private fun playback(
        timePieceBean: TimePieceBean,
        seekTime: Int? = null,
    ) {
        // This local shadows the field of the same name. Null means play from the clip's own
        // start. Otherwise it is the clip start plus the offset in seconds, so startTime 1000 with
        // seekTime 30 gives 1030.
        val startTime: Int?
        if (seekTime == null) {
            startTime = null
            this.startTime = timePieceBean.startTime
            endTime = timePieceBean.endTime
            // The clip length becomes the seek bar's max. Progress values are therefore offsets
            // from the clip start, in the same unit as the bean's times, which formatTimeSeconds
            // renders.
            val duration = endTime - this.startTime

            maxSeekTime = duration.formatTimeSeconds()
            viewBinding.playbackProgress.apply {
                progress = 0
                max = duration
            }
            viewBinding.tvSeekTime.text = "00:00 / $maxSeekTime"
        } else {
            startTime = timePieceBean.startTime + seekTime
        }
        viewBinding.pauseButton.setImageResource(R.drawable.ic_pause_circle_outline)
        if (viewModel.currentPlaybackResource.value == PlaybackResource.CLOUD) {
            // Seeking to the seek bar's max gives startTime + duration == endTime. For cloud
            // playback this advances to the next clip, if there is one, instead of starting at the
            // very end. Without a next clip nothing is started.
            if (startTime != null && startTime == timePieceBean.endTime) {
                if (playbackAdapter.isNextPlaybackAvailable()) playbackAdapter.playNextPlayBack()
                return
            }
            viewModel.startCloudPlayback(timePieceBean, startTime)
        } else {
            viewModel.startPlayback(timePieceBean, startTime)
        }
    }

    private fun initObserver() {
        // Switching source rebuilds the render view and resets the analytics start time and the
        // success flag. Because of that reset, the first successful load of each source mutes once
        // again.
        viewModel.currentPlaybackResource.observe(this) { playbackResource ->
            viewBinding.swPlaybackResource.setSelectedResource(playbackResource)
            if (playbackResource == PlaybackResource.CLOUD) {
                setupCloudCameraView()
            } else {
                setupCameraView()
            }
            viewModel.reportAnalytics(playbackResource != PlaybackResource.CLOUD, deviceId, deviceName, category, brand)
            viewModel.setAnalyticsStartTime(System.currentTimeMillis())
            viewModel.setSuccess(false)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cameraPlaybackSuccess.collect {
                    viewBinding.streamingText.visible()
                    viewBinding.vTuyaCamera.visible()
                    viewBinding.ivToolRecord.visible()
                    viewBinding.ivToolFullscreen.visible()
                    viewBinding.ivToolMute.visible()
                    viewBinding.ivToolRecord.visible()
                    // This mute runs once per source because isSuccess is set right after and is
                    // only reset when the source changes.
                    if (!viewModel.isSuccess) {
                        viewModel.mute()
                        viewModel.setSuccess(true)
                    }
                    if (it) {
                        viewBinding.playbackProgress.max = viewModel.progressMax
                        viewModel.getSeekTime.observe(this@TuyaIPCPlaybackActivity) { time ->
                            checkVideoLoading()
                            // Only values below max are applied, so the bar never reaches its end
                            // from these updates.
                            if (viewBinding.playbackProgress.max > time) {
                                viewBinding.playbackProgress.progress = time
                                viewBinding.tvSeekTime.text =
                                    time.formatTimeSeconds().plus(" / ").plus(maxSeekTime)
                            }
                        }
                    } else {
                        // On failure the audio is muted for the current source, the speed goes
                        // back to code 1 (1x) and the bar is rewound.
                        if (viewModel.currentPlaybackResource.value != PlaybackResource.SD_CARD) {
                            viewModel.cloudMute()
                        } else {
                            viewModel.mute()
                        }
                        viewModel.setPlaybackSpeed(1)
                        viewBinding.playbackProgress.progress = 0
                    }
                    showDownloadPlayback(it)
                    showDeletePlayback(it)
                    visibleVideoLoading(false)
                    // While the cloud is isolated, toggleIsolateState owns tvError, so it is not
                    // toggled here.
                    if (dataStatus?.cloud_status?.status != "isolir") {
                        viewBinding.tvError.isVisible = !it
                    }
                    // The offline overlay is only for SD card failures. Cloud failures show
                    // tvError instead.
                    viewBinding.offlineOverlay.isVisible =
                        !it && viewModel.currentPlaybackResource.value == PlaybackResource.SD_CARD
                    viewBinding.playbackProgress.isVisible = it
                    viewBinding.pauseButton.isVisible = it
                    viewBinding.swRefresh.isRefreshing = false
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every time loading finishes, the audio is muted for the current source and the
                // speed is reset to 1x.
                viewModel.isLoading.collect {
                    if (it) {
                        viewBinding.videoLoading.visible()
                    } else {
                        viewBinding.videoLoading.gone()
                        if (viewModel.currentPlaybackResource.value == PlaybackResource.CLOUD) {
                            viewModel.cameraCloud.setTalkBackMute(true)
                        }
                        if (viewModel.currentPlaybackResource.value != PlaybackResource.SD_CARD) {
                            viewModel.cloudMute()
                        } else {
                            viewModel.mute()
                        }
                        viewModel.setPlaybackSpeed(1)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isPlaybackLoading.collect {
                    viewBinding.videoLoading.isVisible = it
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorMessage.collectLatest {
                    viewBinding.videoLoading.gone()
                    Toast.makeText(this@TuyaIPCPlaybackActivity, it, Toast.LENGTH_SHORT).show()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The page title appears only for page numbers of 1 or more.
                viewModel.page.collect {
                    if (it >= 1) {
                        viewBinding.pageTitle.visible()
                        viewBinding.pageTitle.text =
                            getString(R.string.tuya_playback_page_title_ipc, it)
                    } else {
                        viewBinding.pageTitle.gone()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.fileName.collect {
                    if (it.isNotEmpty()) {
                        viewBinding.fileName.visible()
                        viewBinding.fileName.text =
                            getString(R.string.tuya_playback_file_name_ipc, it)
                        viewBinding.tvFilename.text =
                            getString(R.string.tuya_playback_file_name_ipc, it)
                    } else {
                        viewBinding.fileName.gone()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels processing of an older date list when a newer one arrives.
                viewModel.playbackDates.collectLatest { playbackDates ->
                    viewModel.getRecordingData(
                        playbackDates,
                        viewModel.year,
                        viewModel.month,
                    )
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.playbackList.collectLatest {
                    // A non-empty list hides the placeholder. An empty list shows the empty-record
                    // illustration.
                    if (it.isNotEmpty()) {
                        showIllustrationPlaceholder(false)
                    } else if (it.isNotEmpty() && dataStatus?.cloud_status?.status == "isolir") {
                        showIllustrationPlaceholder(true, CameraStatus.CloudNotPurchased)
                    } else {
                        showIllustrationPlaceholder(true, CameraStatus.EmptyRecordData)
                    }
                    playbackAdapter.setData(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.onSavedFile.collectLatest {
                    onSavedFile(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.playbackSpeed.collect {
                    viewBinding.tvSpeed.text = getPlaybackSpeedText(it)
                }
            }
        }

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
                    dialog.setMessage(getString(R.string.sleep_mode_message))
                    dialog.show()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.duration.collect { time ->
                    if (time > 0) {
                        viewBinding.playbackProgress.progress = (time)
                        viewBinding.tvSeekTime.text =
                            time.formatTimeSeconds().plus(" / ").plus(maxSeekTime)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This builds a download progress popup, hides record and fullscreen while it is
                // up, then resets the flag. This keeps it one-shot when collection restarts on
                // STARTED.
                viewModel.defaultPopupClip.collectLatest {
                    if (it) {
                        popupClip = TuyaPopupClip(this@TuyaIPCPlaybackActivity)
                            .setTopTitle(getString(R.string.download_message))
                            .setDeleteListener {
                                // Closing the popup cancels a running download, or confirms
                                // success if none is running. Either way the hidden tools come
                                // back.
                                if (viewModel.isDownloading) {
                                    Toast.makeText(
                                        this@TuyaIPCPlaybackActivity,
                                        R.string.download_video_cancel,
                                        Toast.LENGTH_SHORT,
                                    ).show()
                                    viewModel.cancelDownload(deviceId)
                                } else {
                                    Toast.makeText(
                                        this@TuyaIPCPlaybackActivity,
                                        R.string.download_video_success,
                                        Toast.LENGTH_SHORT,
                                    ).show()
                                }
                                popupClip?.dismiss()
                                viewBinding.ivToolRecord.isVisible = true
                                viewBinding.ivToolFullscreen.isVisible = true
                            }
                            .setTopTitleGravity(Gravity.START)
                            .setClipOrientation(TuyaPopupClip.CLIP_VERTICAL)
                            .setBottomTitleGravity(Gravity.CENTER)
                            .show(viewBinding.root, getPopupHeight())

                        viewBinding.ivToolRecord.isVisible = false
                        viewBinding.ivToolFullscreen.isVisible = false
                        viewModel.setDefaultPopupClip(false)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Values 0..100 are percentages. Anything above 100 marks the end and closes the
                // popup.
                viewModel.playbackProgress.collect {
                    if (it <= 100) {
                        popupClip?.setProgress(it)
                    } else {
                        popupClip?.dismiss()
                        viewBinding.ivToolRecord.isVisible = true
                        viewBinding.ivToolFullscreen.isVisible = true
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // An error before any successful load triggers a cloud status refresh.
                viewModel.isPlaybackError.collect {
                    if (!viewModel.isSuccess && it) {
                        viewModel.getCloudStatus(deviceId)
                    }
                }
            }
        }
    }

    /**
     * If any part of the chosen date is unset, today's date is used for all three parts.
     */
    private fun getSdCardRecordingData() {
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
     * This does nothing when dataStatus is null. Showing the placeholder also clears the list. A
     * null cameraStatus leaves the illustration and texts unchanged.
     */
    private fun showIllustrationPlaceholder(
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
                    }
                }
            }
        }
    }

    /**
     * The id names the download notification channel, so the failure shows as a notification as
     * well as a toast.
     */
    private fun onDownloadError(id: String) {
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
     * With no config the only speed is 1, and a single speed means no chooser is built. Otherwise
     * one item is added per distinct speed.
     */
    private fun showPlaybackSpeedOption() {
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

    private fun showDeletePlayback(isShow: Boolean) {
        // Delete goes invisible and keeps its space, while download below goes gone.
        if (isShow) viewBinding.ivDelete.visible() else viewBinding.ivDelete.invisible()
    }

    private fun showDownloadPlayback(isShow: Boolean) {
        if (isShow) viewBinding.downloadButton.visible() else viewBinding.downloadButton.gone()
    }

    private fun adjustCameraSize() {
        val layoutParams =
            if (viewModel.isLandscape) {
                Constraints.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                )
            } else {
                val width = getScreenWidth()
                // Portrait height is the width scaled by 9/16 plus 20 dp. The product and division
                // are integer arithmetic, so the fraction is dropped before the dp padding is
                // added. For a 1080 px wide screen, 1080 * 9 / 16 = 607, then 20.toPx is added and
                // the sum is rounded.
                val height = ((width * ASPECT_RATIO_WIDTH) / ASPECT_RATIO_HEIGHT + 20.toPx).roundToInt()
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
     * The seek runs only after playback is resumed. If it is already playing it runs immediately.
     * If resuming fails the seek is dropped.
     */
    private fun safeAddSeekTime(offset: Int) {
        resumeClick {
            addSeekTime(offset)
        }
    }

    /**
     * Unlike addSeekTime, this does not clamp. It relies on the SeekBar keeping progress within
     * 0..max, and does nothing without a selected clip.
     */
    private fun safeChangeSeekTime(seekTime: Int?) {
        resumeClick {
            viewModel.currentSelectedPlayback?.let {
                playback(it, seekTime)
            }
        }
    }

    /**
     * The new position is clamped to [0, max]. With progress 55 and max 60, +10 gives 60 and -10
     * from 5 gives 0. The bar and label update before playback restarts at the new offset.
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
                seekTime.formatTimeSeconds().plus(" / ").plus(maxSeekTime)
            playback(it, seekTime)
        }
    }

    /**
     * This shares playbackControlJob with playbackControlClicked, so starting one cancels the
     * other. The overlay stays for 500 ms.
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
     * This is a stall watchdog. Every seek-time update hides the spinner and restarts the timer,
     * so the spinner only shows when no update arrives within getVideoLoadingDelay().
     */
    private fun checkVideoLoading() {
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
     * This is how long seek-time updates may stall before the spinner appears. Faster speed codes
     * get a shorter wait: code 0 (0.5x) waits 2100 ms and code 3 (2x) waits 600 ms. Unknown codes
     * use the 1x value.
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

    private fun visibleVideoLoading(isVisible: Boolean) {
        if (isVisible) viewBinding.videoLoading.visible() else viewBinding.videoLoading.gone()
    }

    private fun onSavedFile(cameraCapture: CameraCapture) {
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
     * Speed codes 0–3 map to 0.5x–2x. Any other code gives empty text.
     */
    private fun getPlaybackSpeedText(playSpeed: Int): String {
        return when (playSpeed) {
            0 -> "0.5x"
            1 -> "1x"
            2 -> "1.5x"
            3 -> "2x"
            else -> ""
        }
    }

    companion object {
        private const val ASPECT_RATIO_WIDTH = 9
        private const val ASPECT_RATIO_HEIGHT = 16
    }
}
