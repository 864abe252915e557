/*
 * Plays back one device's recorded cloud video between the start and end timestamps passed in the
 * intent. onCreate hands the player view to viewModel.cameraCloud and sets up the cloud device.
 * The controls turn seek-bar offsets into absolute startCloudPlayback ranges. Decoded frames
 * arrive on a listener that is registered in onResume and removed in onPause, and they move the
 * seek bar. View-model flows drive the play icon, the loader, toasts, snackbars and download
 * notifications, and pendingHideControlJob auto-hides the controls in landscape unless a tap or
 * rotation cancels it.
 */
package com.cyrezo.tuya.presentation.cloudservice.cloudvideo.player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.common.domain.model.CameraCapture
import com.cyrezo.indihomesmart.common.ui.gallery.GalleryActivity
import com.cyrezo.indihomesmart.common.ui.gallery.GalleryType
import com.cyrezo.indihomesmart.common.ui.media.MediaViewerActivity
import com.cyrezo.indihomesmart.common.utils.NotificationUtils
import com.cyrezo.indihomesmart.common.utils.extensions.dpToPx
import com.cyrezo.indihomesmart.common.utils.extensions.formatTimeSeconds
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityCloudVideoPlayerBinding
import com.cyrezo.tuya.domain.model.DownloadState
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.nio.ByteBuffer

class CloudVideoPlayerActivity : AppCompatActivity() {

    /**
     * Created on first access, which is setContentView in onCreate; every later use shares that
     * same inflated instance.
     */
    val binding: ActivityCloudVideoPlayerBinding by lazy { ActivityCloudVideoPlayerBinding.inflate(layoutInflater) }
    internal val viewModel: CloudVideoPlayerViewModel by viewModel()
    private val notificationUtils: NotificationUtils by lazy { NotificationUtils() }
    /**
     * True from the start to the end of a user drag, so the frame callback leaves the thumb alone
     * and the drag is not overwritten by incoming frames.
     */
    private var seekBarTouched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        hideSystemBars()

        // Absent extras fall back to an empty id and zero timestamps; these must be set before the
        // view callback, createCloudDevice and the duration below read them.
        viewModel.deviceId = intent.getStringExtra("deviceId") ?: ""
        viewModel.startTime = intent.getLongExtra("startTime", 0)
        viewModel.endTime = intent.getLongExtra("endTime", 0)

        // The seek bar works in offsets from startTime, e.g. startTime 1000 and endTime 1300 give
        // a max of 300 and a label of 300 formatted by formatTimeSeconds.
        val duration = viewModel.endTime - viewModel.startTime

        binding.tvTimeCurrent.text = 0L.formatTimeSeconds()
        binding.tvTimeMax.text = duration.formatTimeSeconds()
        binding.playbackProgress.max = duration.toInt()

        // onCreated passes the created view to cameraCloud only when it implements
        // IRegistorIOTCListener; onResume repeats the same binding.
        binding.vTuyaCamera.setViewCallback(object : AbsVideoViewCallback() {
            override fun onCreated(view: Any?) {
                super.onCreated(view)
                if (view is IRegistorIOTCListener) {
                    viewModel.cameraCloud.generateCloudCameraView(view)
                }
            }

            override fun videoViewClick() {
                super.videoViewClick()
                // A tap cancels any pending auto-hide so the manual toggle is not undone a few
                // seconds later.
                pendingHideControlJob?.cancel()
                if (binding.groupControl.isVisible) binding.groupControl.gone()
                else binding.groupControl.visible()
            }
        })
        binding.vTuyaCamera.createVideoView(viewModel.deviceId)

        viewModel.cameraCloud.createCloudDevice(application.cacheDir.path, viewModel.deviceId)
        viewModel.getCloudStatus(viewModel.deviceId)

        initObserver()
        setupViewListener()
    }

    private fun setupViewListener() {
        binding.btClose.setOnClickListener { finish() }
        binding.btDownload.setOnClickListener { viewModel.downloadCloudPlayback(this, viewModel.deviceId) }
        binding.btRotate.setOnClickListener {
            // The flag is kept in the view model, so it keeps its value if the activity is
            // recreated, and each tap requests the opposite orientation.
            viewModel.isLandscape = !viewModel.isLandscape
            requestedOrientation = if (viewModel.isLandscape) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        // Three cases: while playing the tap pauses; after playback completed it restarts over the
        // whole startTime..endTime range; otherwise it resumes from the paused point.
        binding.btPlay.setOnClickListener {
            if (viewModel.isPlaying.value) {
                btnPauseClick()
            } else {
                if (viewModel.playingCompleted) {
                    viewModel.startCloudPlayback(viewModel.startTime, viewModel.endTime)
                } else {
                    btnResumeClick()
                }
            }
        }

        binding.playbackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Updates for both user drags and frame-driven progress changes, so the label
                // always matches the thumb.
                binding.tvTimeCurrent.text = progress.toLong().formatTimeSeconds()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seekBarTouched = true
            }

            override fun onStopTrackingTouch(seekbar: SeekBar?) {
                // Playback restarts from the dropped offset, e.g. startTime 1000 and progress 120
                // restart at 1120 up to endTime; a null seek bar counts as offset 0.
                viewModel.startCloudPlayback(viewModel.startTime + (seekbar?.progress ?: 0), viewModel.endTime)
                seekBarTouched = false
            }

        })

        binding.btForward.setOnClickListener {
            val currentTime = binding.playbackProgress.progress

            // Steps that would pass the end are ignored, not clamped: with max 300, progress 297
            // does nothing while 295 restarts at startTime + 300, which is endTime.
            if (currentTime + 5 > binding.playbackProgress.max) return@setOnClickListener

            viewModel.startCloudPlayback(viewModel.startTime + (currentTime + 5), viewModel.endTime)
        }

        binding.btBackward.setOnClickListener {
            val currentTime = binding.playbackProgress.progress

            // Steps before the start are ignored: progress 3 does nothing, while progress 5
            // restarts at startTime itself.
            if (currentTime < 5) return@setOnClickListener

            viewModel.startCloudPlayback(viewModel.startTime + (currentTime - 5), viewModel.endTime)
        }

        binding.btScreenshot.setOnClickListener {
            viewModel.screenShot(this, viewModel.deviceId)
        }
    }

    /**
     * Each flow gets its own coroutine; repeatOnLifecycle cancels collection when the activity
     * stops and relaunches it on the next start, so views are only touched while visible.
     */
    private fun initObserver() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collect {
                    binding.videoLoading.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isPlaying.collect {
                    if (it) binding.btPlay.setImageResource(R.drawable.ic_pause) else binding.btPlay.setImageResource(R.drawable.ic_play)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.fileSaved.collect {
                    onSavedFile(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.error.collect {
                    // Empty strings are skipped, so no empty toast is shown.
                    if (it.isNotEmpty()) Toast.makeText(this@CloudVideoPlayerActivity, it, Toast.LENGTH_SHORT).show()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.downloadState.collect {
                    // Start and Progress post an ongoing notification under the download id;
                    // Success posts a final one under the same id with a gallery intent, and Error
                    // delegates to onDownloadError.
                    when(it) {
                        DownloadState.NotStarted -> {}
                        is DownloadState.Start -> {
                            Toast.makeText(this@CloudVideoPlayerActivity, getString(R.string.downloading_video), Toast.LENGTH_SHORT).show()
                            val message = getString(R.string.downloading_video)
                            notificationUtils.sendNotification(
                                this@CloudVideoPlayerActivity,
                                intent = null,
                                data = notificationUtils.getDownloadChannel(it.id, message, onGoing = true)
                            )
                        }
                        is DownloadState.Progress -> {
                            val message = getString(R.string.downloading_video)
                            notificationUtils.sendNotification(
                                this@CloudVideoPlayerActivity,
                                intent = null,
                                data = notificationUtils.getDownloadChannel(it.id, message, onGoing = true, progress = it.progress)
                            )
                        }
                        is DownloadState.Success -> {

                            // The same intent opens the gallery's video list for this device from
                            // both the snackbar action and the notification.
                            val intent = Intent(this@CloudVideoPlayerActivity, GalleryActivity::class.java).apply {
                                putExtra("title", "Playback Video Downloaded")
                                putExtra("message", "Download complete. See Gallery")
                                putExtra("extra_gallery_type", GalleryType.VIDEOS)
                                putExtra("extra_device_id", viewModel.deviceId)
                            }
                            com.google.android.material.snackbar.Snackbar
                                .make(binding.root, getString(R.string.download_video_success), Snackbar.LENGTH_LONG)
                                .setAction(getString(R.string.open_)) {
                                    startActivity(intent)
                                }.show()

                            notificationUtils.sendNotification(
                                context = this@CloudVideoPlayerActivity,
                                intent = intent,
                                data = notificationUtils.getDownloadChannel(it.id, onGoing = false, progress = null)
                            )

                        }
                        is DownloadState.Error -> onDownloadError(it.id)
                    }
                }
            }
        }
    }

    /**
     * Shows a toast and posts a non-ongoing failure notification under the same id the ongoing
     * download notification used.
     */
    internal fun onDownloadError(id: String) {
        Toast.makeText(this, getString(R.string.download_video_failed), Toast.LENGTH_SHORT).show()
        val message = getString(R.string.download_video_failed)
        notificationUtils.sendNotification(
            this,
            intent = null,
            data = notificationUtils.getDownloadChannel(id, message, onGoing = false, progress = null)
        )
    }


    /**
     * isPlaying only becomes false when the SDK reports success, and the isPlaying collector then
     * swaps the icon; a failure hides the loader and shows a toast without changing state.
     */
    private fun btnPauseClick() {
        val callback: OperationDelegateCallBack = object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                viewModel.setIsPlaying(false)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                binding.videoLoading.gone()
                Toast.makeText(this@CloudVideoPlayerActivity, "Playback error", Toast.LENGTH_SHORT).show()
            }

        }
        viewModel.cameraCloud.pausePlayCloudVideo(callback)
    }

    /**
     * Mirrors btnPauseClick: the state only becomes true in onSuccess, and a failure only hides
     * the loader and shows a toast.
     */
    private fun btnResumeClick() {
        val callback: OperationDelegateCallBack = object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                viewModel.setIsPlaying(true)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                binding.videoLoading.gone()
                Toast.makeText(this@CloudVideoPlayerActivity, "Playback error", Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.cameraCloud.resumePlayCloudVideo(callback)
    }

    /**
     * The message depends on the capture type; the when covers Image and Video, and the action
     * opens the saved item in MediaViewerActivity.
     */
    internal fun onSavedFile(cameraCapture: CameraCapture) {
        com.google.android.material.snackbar.Snackbar
            .make(binding.root,  when (cameraCapture) {
                is CameraCapture.Image -> getString(R.string.screenshoot_saved)
                is CameraCapture.Video -> getString(R.string.video_saved)
            }, Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.open_)) {
                startActivity(MediaViewerActivity.getIntent(this, cameraCapture))
            }.show()
    }

    /**
     * Binds the current video view to cameraCloud again and registers the frame listener; onPause
     * removes it, so frames only update the seek bar between resume and pause.
     */
    override fun onResume() {
        super.onResume()
        binding.vTuyaCamera.onResume()
        val cloudVideoPlayer = viewModel.cameraCloud
        if (binding.vTuyaCamera.createdView() is IRegistorIOTCListener) {
            cloudVideoPlayer.generateCloudCameraView(binding.vTuyaCamera.createdView() as IRegistorIOTCListener)
        }
        cloudVideoPlayer.registorOnP2PCameraListener(p2pCameraListener)
    }

    /**
     * Receives the decoded frames; only their timestamp is used, to move the seek bar.
     */
    private val p2pCameraListener: OnP2PCameraListener = object : AbsP2pCameraListener() {

        override fun onReceiveFrameYUVData(
            sessionId: Int,
            y: ByteBuffer?,
            u: ByteBuffer?,
            v: ByteBuffer?,
            width: Int,
            height: Int,
            frameRate: Int,
            isKeyFrame: Int,
            time: Long,
            progress: Long,
            duration: Long,
            camera: Any?
        ) {
            super.onReceiveFrameYUVData(sessionId, y, u, v, width, height, frameRate, isKeyFrame, time, progress, duration, camera)

            Timber.d("progres $progress duration $duration")
            // During a user drag the thumb stays where the user holds it until onStopTrackingTouch
            // restarts playback.
            if (seekBarTouched) return

            // The frame time is absolute, so startTime is subtracted to get an offset, e.g. time
            // 1120 with startTime 1000 sets progress 120; the progress and duration parameters are
            // only logged.
            val current = time - viewModel.startTime
            binding.playbackProgress.progress = current.toInt()

        }
    }

    override fun onPause() {
        super.onPause()
        binding.vTuyaCamera.onPause()
        viewModel.cameraCloud.removeOnP2PCameraListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cloud camera is released through the view model each time the activity is destroyed.
        viewModel.destroyCameraCloud()
    }

    private fun hideSystemBars() {
        supportActionBar?.hide()
        ViewCompat.getWindowInsetsController(window.decorView)?.apply {
            // The hidden bars come back only briefly when the user swipes from a screen edge.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    /**
     * Android calls this only for configuration changes the activity declares it handles;
     * landscape uses tighter bottom margins and auto-hides the controls, while portrait shows them
     * and uses larger margins.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.tvTimeCurrent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = 8.dpToPx(this@CloudVideoPlayerActivity)
            }
            binding.btPlay.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = 24.dpToPx(this@CloudVideoPlayerActivity)
            }

            pendingHideControlJob?.cancel()
            // Cancelling first keeps only one timer running, so the controls hide three seconds
            // after the latest switch to landscape.
            pendingHideControlJob = lifecycleScope.launch {
                delay(3000)
                binding.groupControl.gone()
            }

        } else {
            // Stops a pending hide from firing after returning to portrait, where the controls
            // stay visible.
            pendingHideControlJob?.cancel()
            binding.groupControl.visible()
            binding.tvTimeCurrent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin =  48.dpToPx(this@CloudVideoPlayerActivity)
            }
            binding.btPlay.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = 54.dpToPx(this@CloudVideoPlayerActivity)
            }

        }
    }

    /**
     * Shared by the landscape auto-hide and the tap toggle; null until the first landscape change,
     * and cancelling a finished job has no effect.
     */
    private var pendingHideControlJob: Job? = null

}
