/*
 * Shows a live P2P camera stream with its controls, wiring buttons to a view model and reacting to
 * the view model's LiveData. onCreate loads the intent into the view model through initData, then
 * observes the view model, registers a broadcast receiver and places the call through P2PHandler.
 * The observers turn view-model state into popups, permission checks, orientation requests and
 * control states. Recording and snapshots write files, then show a short preview built from them.
 * onDestroy restores the saved music volume, cancels the PTZ timer, unregisters the receiver and
 * ends the P2P session, then unloads the Koin module when the loader allows.
 */
package com.cyrezo.icode.presentation.player

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.karumi.dexter.Dexter
import com.p2p.core.BaseMonitorActivity
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.cyrezo.icode.R
import com.cyrezo.icode.databinding.ActivityPlayerBinding
import com.cyrezo.icode.di.IcodeModuleLoader
import com.cyrezo.icode.di.viewModelModule
import com.cyrezo.icode.presentation.player.popup.PopupPtz
import com.cyrezo.icode.presentation.player.popup.PopupTalk
import com.cyrezo.icode.presentation.player.popup.PopupZoom
import com.cyrezo.icode.presentation.player.properties.IcodeCameraPropertiesActivity
import com.cyrezo.indihomesmart.common.utils.EventObserver
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.common.utils.preferences.PreferencesKey
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import kotlin.math.ceil
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import timber.log.Timber

/**
 * Screen state lives in the view model. The activity keeps only view-side fields, the lazily built
 * popups and the PTZ repeat timer, which several handlers replace and cancel.
 */
class IcodePlayerActivity : BaseMonitorActivity() {
    lateinit var binding: ActivityPlayerBinding
    /**
     * Read from the "minimized" extra; onResume relaunches this activity with it set to true.
     */
    var isMinimized: Boolean = false
    /**
     * Pull-to-refresh resets this to 0 before a new call; startLiveStream only logs it.
     */
    var callAttempt = 0
    /**
     * Built in initData from the intent extras. setupLiveDataObservation and getLastCapture read
     * it, so initData has to run before them.
     */
    lateinit var deviceInfo: IcodeCameraModel
    /**
     * Set when the fullscreen button is pressed so that onResume skips its relaunch of this
     * activity.
     */
    private var isClickFullScreen = false
    private var cameraName = ""
    /**
     * Fallback id from the "cameraId" extra, used when the intent carries no camera serial, as in
     * the relaunch made by onResume.
     */
    private var cameraId = ""

    internal val viewModel: IcodePlayerViewModel by viewModel()

    /**
     * Replaced on every PTZ press; onDestroy cancels whichever instance is current.
     */
    var ptzTimer = Timer()
    /**
     * The popups are created on first access, so the isShowing checks in onBackPressed build any
     * popup not yet built.
     */
    private val popupPtz: PopupPtz by lazy { PtzPopupFactory(this)() }
    internal val popupTalk: PopupTalk by lazy { TalkPopupFactory(this)() }
    private val popupZoom: PopupZoom by lazy { ZoomPopupFactory(this)() }
    val fusedLocationClient: FusedLocationProviderClient by lazy { FusedLocationClientProvider(this)() }
    val alertSdCard: Dialog by lazy { AlertSdCardDialogFactory(this)() }

    /**
     * Registered in regFilter and unregistered in onDestroy; the receiver is given this activity.
     */
    private val receiver: BroadcastReceiver = IcodePlayerReceiver(this)

    // Repeats the PTZ move while a direction button is held down
    private val ptzTouchListener = View.OnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stays -1 when the touched view is none of the four direction buttons, and
                // PtzTimerTask still receives that value.
                var direction = -1
                when (view.id) {
                    R.id.bt_ptz_right -> direction = 0
                    R.id.bt_ptz_left -> direction = 1
                    R.id.bt_ptz_up -> direction = 2
                    R.id.bt_ptz_bottom -> direction = 3
                }
                // A cancelled Timer cannot schedule again, so each press gets a new one; the first
                // move runs at once and then repeats every 350 ms until ACTION_UP or ACTION_CANCEL.
                ptzTimer.cancel()
                ptzTimer = Timer()
                ptzTimer.scheduleAtFixedRate(PtzTimerTask(direction), 0, 350)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> ptzTimer.cancel()
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        false
    }

    /**
     * Set by getLastCapture to the file the SDK is told to write the snapshot to, and read back
     * when onCaptureScreenResult reports success.
     */
    var thumbnailPath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read and the Koin module is loaded before super.onCreate, so its
        // definitions are available before anything touches viewModel.
        binding = ActivityPlayerBinding.inflate(LayoutInflater.from(this))
        intent.extras?.run {
            isMinimized = getBoolean("minimized")
            cameraId = getString("cameraId") ?: ""
            cameraName = getString("cameraName").toString()
        }
        if (IcodeModuleLoader.shouldLoad()) {
            loadKoinModules(viewModelModule)
        }
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // pView must be assigned before initP2PView. The later calls depend on order: initData
        // fills the view model that setupLiveDataObservation and startLiveStream read.
        pView = binding.p2pView
        initP2PView(7, 1)
        if (savedInstanceState == null || !this::deviceInfo.isInitialized) {
            initData()
        }
        setupImmersiveMode()
        setViewListener()
        setupLiveDataObservation()
        regFilter()
        startLiveStream()

        // When an orientation has already been requested, sensor portrait shows the half-screen
        // layout with the action bar and clears FLAG_FULLSCREEN. Any other requested value hides
        // the bar and sets the flag.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            val params = window.attributes
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                setHalfScreen(true)
                supportActionBar?.show()
                params.flags = params.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            } else {
                setHalfScreen(false)
                supportActionBar?.hide()
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            }
            window.attributes = params
        }
    }

    private fun setupLiveDataObservation() {
        viewModel.run {
            // Prefers the name from deviceInfo and falls back to the "cameraName" extra when that
            // name is empty, then uses the result as the window title.
            cameraName =
                if (deviceInfo.cameraName.isEmpty()) this@IcodePlayerActivity.cameraName else deviceInfo.cameraName
            title = cameraName
            screenOrientation.observe(this@IcodePlayerActivity) {
                val orientation = resources.configuration.orientation

                // A null value, or one that differs from the current configuration, requests a
                // sensor-locked orientation. Only ORIENTATION_PORTRAIT gives portrait, so null
                // ends up landscape. Turning to portrait while zoom, PTZ or talk mode is active
                // also calls onClickCtrlBack.
                if (it == null || it != orientation) {
                    requestedOrientation = if (it != null && it == Configuration.ORIENTATION_PORTRAIT)
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

                    if (it != null && it == Configuration.ORIENTATION_PORTRAIT && (isOnZoom.value == true || isOnPtz.value == true || isOnTalk.value == true)) {
                        onClickCtrlBack()
                    }
                }
            }
            onPlaybackClick.observe(this@IcodePlayerActivity, EventObserver(SdCardCheckObserver(this@IcodePlayerActivity)))
            // Muting sets the music volume to 0. Unmuting restores userVolume captured in
            // initData, or keeps the current stream volume when none was captured. Example:
            // userVolume 9, mute gives 0, unmute gives 9 again.
            muteAudio.observe(this@IcodePlayerActivity) { isMuted ->
                val audio = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                audio?.apply {
                    val vol = if (isMuted == true) 0 else userVolume
                        ?: getStreamVolume(AudioManager.STREAM_MUSIC)
                    setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0)
                }
            }
            onClickCapture.observe(this@IcodePlayerActivity, EventObserver(CapturePermissionHandler(this@IcodePlayerActivity)))
            onClickRecord.observe(this@IcodePlayerActivity, EventObserver(RecordPermissionHandler(this@IcodePlayerActivity)))
            // Only a true value starts the RECORD_AUDIO check; TalkPermissionListener handles the
            // result.
            isOnTalk.observe(this@IcodePlayerActivity) { isStart ->
                if (isStart == true) {
                    checkTalkPermission()
                }
            }
            isOnPtz.observe(this@IcodePlayerActivity) { isStart ->
                if (isStart == true && resources.configuration.orientation == ORIENTATION_PORTRAIT && !popupPtz.isShowing) {
                    popupPtz.stopAny = PtzStopAction(this@IcodePlayerActivity)
                    popupPtz.startTop = PtzStartTopAction(this@IcodePlayerActivity)
                    popupPtz.startRight = PtzStartRightAction(this@IcodePlayerActivity)
                    popupPtz.startBottom = PtzStartBottomAction(this@IcodePlayerActivity)
                    popupPtz.startLeft = PtzStartLeftAction(this@IcodePlayerActivity)
                    popupPtz.closePopup = PtzPopupCloseAction(this@IcodePlayerActivity)

                    if (!isFinishing) {
                        popupPtz.show(binding.viewController)
                    }

                } else if (isStart == true && resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
                    binding.apply {
                        btPtzUp?.setOnTouchListener(ptzTouchListener)
                        btPtzRight?.setOnTouchListener(ptzTouchListener)
                        btPtzBottom?.setOnTouchListener(ptzTouchListener)
                        btPtzLeft?.setOnTouchListener(ptzTouchListener)
                    }
                }
            }
            noPrivilegeFeature.observe(this@IcodePlayerActivity) {
                // Null or empty values are ignored. After the dialog is shown,
                // noPrivilegeFeatureShowed reports it back to the view model.
                if (!it.isNullOrEmpty()) {
                    showDisabledPrivilege(it)
                    noPrivilegeFeatureShowed()
                }
            }
            // These zoom buttons are nullable binding fields, so the listeners attach only where
            // the current layout has them.
            binding.btZoomPlus?.setOnClickListener { zoom(isScaleUp = true) }
            binding.btZoomMin?.setOnClickListener { zoom(isScaleUp = false) }
            // The zoom popup opens only in portrait; landscape relies on the inline zoom buttons.
            isOnZoom.observe(this@IcodePlayerActivity) { isStart ->
                if (isStart == true && !popupZoom.isShowing && resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                    popupZoom.show(binding.viewController)
                }
            }
            errorMessage.observe(this@IcodePlayerActivity) {
                binding.tvError.text = it
                // Pull-to-refresh is enabled only while an error message is shown, so swiping is
                // the way to retry a failed connection.
                if(!it.isNullOrEmpty()){
                    binding.swipeRefresh.isEnabled = true
                    binding.groupError.visible()
                } else {
                    binding.swipeRefresh.isEnabled = false
                    binding.groupError.gone()
                }
            }
            isLoading.observe(this@IcodePlayerActivity) {
                if(it == true) binding.loading.visible() else binding.loading.gone()
            }
            isOnRecording.observe(this@IcodePlayerActivity) {
                if (it == true) binding.groupRecordTime.visible() else binding.groupRecordTime.gone()
            }
            recordingTimerStr.observe(this@IcodePlayerActivity) {
                binding.tvRecordTime.text = it
            }
            controlEnabled.observe(this@IcodePlayerActivity) { enabled ->
                val enable = enabled == true
                binding.run {
                    btResSelector.isEnabled = enable
                    btRecord.isEnabled = enable
                    btPtz.isEnabled = enable
                    btSpeak.isEnabled = enable
                    btZoom.isEnabled = enable
                    btPlayback.isEnabled = enable
                    btCapture.isEnabled = enable
                    btSound.isEnabled = enable
                    btInvert.isEnabled = enable
                }
            }
            videoQuality.observe(this@IcodePlayerActivity) {
                binding.btResSelector.text = it
            }
            showQualityChooser.observe(this@IcodePlayerActivity){ show ->
                if(show == true) binding.llQuality.visible() else binding.llQuality.gone()
            }
            // Highlights the chosen quality label. Values other than "AUTO", "HD" or "SD" leave
            // the three backgrounds as they were.
            videoQuality.observe(this@IcodePlayerActivity) { quality ->
                when (quality) {
                    "AUTO" -> {
                        binding.tvHd.setBackgroundResource(R.color.transparent)
                        binding.tvAuto.setBackgroundResource(R.color.bg_quality_selected)
                        binding.tvSd.setBackgroundResource(R.color.transparent)
                    }
                    "HD" -> {
                        binding.tvHd.setBackgroundResource(R.color.bg_quality_selected)
                        binding.tvAuto.setBackgroundResource(R.color.transparent)
                        binding.tvSd.setBackgroundResource(R.color.transparent)
                    }
                    "SD" -> {
                        binding.tvHd.setBackgroundResource(R.color.transparent)
                        binding.tvAuto.setBackgroundResource(R.color.transparent)
                        binding.tvSd.setBackgroundResource(R.color.bg_quality_selected)
                    }
                }

            }
            // Second observer of muteAudio; it only tints the sound button, primary colour when
            // muted and white otherwise.
            muteAudio.observe(this@IcodePlayerActivity){ isMute ->
                if(isMute == true) binding.btSound.setColorFilter(ContextCompat.getColor(this@IcodePlayerActivity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY)
                else binding.btSound.setColorFilter(ContextCompat.getColor(this@IcodePlayerActivity, R.color.white), PorterDuff.Mode.MULTIPLY)
            }
            // A true value shows ic_invert; false or null shows ic_invert2.
            flipCamera.observe(this@IcodePlayerActivity){ isFlip ->
                if(isFlip == true) binding.btInvert.setImageResource(R.drawable.ic_invert)
                else binding.btInvert.setImageResource(R.drawable.ic_invert2)
            }
        }
    }

    private fun setViewListener() {
        // Resets callAttempt and calls again right away. The swipe spinner stops at once, because
        // loading is shown by the isLoading observer instead.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.onRefresh()
            callAttempt = 0
            startLiveStream()
            binding.swipeRefresh.isRefreshing = false
        }
        binding.btResSelector.setOnClickListener {
            viewModel.toggleQualityChooser()
        }
        binding.tvAuto.setOnClickListener {
            viewModel.setVideoQuality(0)
        }
        binding.tvHd.setOnClickListener {
            viewModel.setVideoQuality(7)
        }
        binding.tvSd.setOnClickListener {
            viewModel.setVideoQuality(5)
        }
        binding.btRecord.setOnClickListener {
            viewModel.onClickRecord()
        }
        binding.btCapture.setOnClickListener {
            viewModel.onClickCapture()
        }
        binding.btSound.setOnClickListener {
            viewModel.toggleMuteAudio()
        }
        binding.btInvert.setOnClickListener {
            viewModel.toggleFlipCamera()
        }
        binding.btFullscreen.setOnClickListener {
            // The flag is set before the view model handles fullscreen, so the next onResume does
            // not relaunch the activity.
            isClickFullScreen = true
            viewModel.onClickFullScreen()
        }
        binding.btPtz.setOnClickListener {
            viewModel.onClickPtz()
        }
        binding.btSpeak.setOnClickListener {
            viewModel.onClickTalk()
        }
        binding.btZoom.setOnClickListener {
            viewModel.onClickZoom()
        }
        binding.btPlayback.setOnClickListener {
            viewModel.onClickPlayback()
        }
    }

    private fun initData() {
        // Account data comes from the "IcodeCamAccount" preferences. A missing key yields the ""
        // default passed in, which is what the !! relies on.
        val sp = getSharedPreferences("IcodeCamAccount", AppCompatActivity.MODE_PRIVATE)
        deviceInfo = IcodeCameraModel(
            cameraName = intent.getStringExtra("cameraName") ?: "",
            cameraSerial = intent.getStringExtra("cameraSerial") ?: "",
            password = intent.getStringExtra("cameraPass")
        )

        viewModel.run {
            camUserId = sp.getString("icodeUserId", "")!!
            cameraName = deviceInfo.cameraName
            // Example: serial "IPC_12345" becomes "12345". An empty serial, or one that is only
            // "IPC_", falls back to the "cameraId" extra.
            cameraId = deviceInfo.cameraSerial.removePrefix("IPC_")
                .takeIf { it.isNotEmpty() } ?: this@IcodePlayerActivity.cameraId
            // A missing "cameraPass" extra is replaced by a fixed default.
            cameraPass = deviceInfo.password ?: "123"
            val audio = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            userVolume = audio?.getStreamVolume(AudioManager.STREAM_MUSIC)
            privilege = intent.getStringArrayListExtra("privilege") ?: arrayListOf()
            // A stored true for AUDIO_ICODE starts the stream unmuted; an absent or false value
            // starts it muted.
            if (sp.getBoolean(PreferencesKey.AUDIO_ICODE.toString(), false))
                initMuteState(false)
            else
                initMuteState(true)
        }
        supportActionBar?.title = deviceInfo.cameraName
        // The location permission check runs on each initData; LocationPermissionListener handles
        // the outcome.
        checkLocation()
    }

    private fun checkLocation() {
        Dexter.withContext(this)
            .withPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
            .withListener(LocationPermissionListener(this))
            .check()
    }

    /**
     * Register Broadcast
     */
    private fun regFilter() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_REJECT")
        intentFilter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_ACCEPT")
        intentFilter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_READY")
        intentFilter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_SDCARD")
        intentFilter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_GET_IP")
        intentFilter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_GET_DEVICE_VERSION")
        // RECEIVER_NOT_EXPORTED means broadcasts from other apps are not delivered to this
        // receiver. It must be unregistered in onDestroy.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun getDisplayMetrics(): DisplayMetrics {
        val windowManager =
            this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay: Display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics
    }

    /**
     * Returns the pixel height left below the player and controller, taking the status bar as 25
     * dp rounded up. Example: screen 2000, action bar 150, player 600, controller 200 and density
     * 2.75 give a status bar of ceil(68.75) = 69 and a result of 2000 - 150 - 600 - 200 - 69 =
     * 981. The result is negative when the views take more than the screen.
     */
    fun getPopupHeight(): Int {
        val height = getDisplayMetrics().heightPixels
        val actionBarHeight = supportActionBar?.height ?: 0
        val playerHeight = binding.p2pView.height
        val controllerHeight = binding.viewController.height
        val statusBarHeight = ceil(25 * getDisplayMetrics().density).toInt()

        return (height - actionBarHeight) - playerHeight - controllerHeight - statusBarHeight
    }

    /**
     * Real-time monitoring
     */
    fun startLiveStream() {
        // Device version, SD card capacity and IP info are requested on every start, including
        // refreshes.
        P2PHandler.getInstance().getDeviceVersion(viewModel.cameraId, viewModel.cameraPass, 0)
        P2PHandler.getInstance().getSdCardCapacity(viewModel.cameraId, viewModel.cameraPass, 0)
        P2PHandler.getInstance().getDeviceIPInfo(viewModel.cameraId, viewModel.cameraPass, 0)
        // The call is placed only when both id and password are non-empty; otherwise a toast is
        // shown and the screen closes. cameraId goes through toInt, so it has to be a decimal
        // number that fits an Int.
        if (!TextUtils.isEmpty(viewModel.cameraId) && !TextUtils.isEmpty(viewModel.cameraPass)) {
            MediaPlayer.setP2PLibVersion(intArrayOf(viewModel.cameraId.toInt()), shortArrayOf(1284), 1)
            Timber.d("\n\nChecking camera's connection...")
            Timber.d("\n\nCALL ATTEMPT: $callAttempt")
            P2PHandler.getInstance().call(
                viewModel.camUserId,
                viewModel.cameraPass,
                true,
                1,
                viewModel.cameraId,
                "",
                "",
                2,
                viewModel.cameraId,
                0
            )
        } else {
            Toast.makeText(this, "Empty ID or Pass", Toast.LENGTH_SHORT).show()
            finish()
        }
    }
    fun checkStoragePermission(from: String) {
        // Android 13 (TIRAMISU) and newer request the media read permissions; older versions
        // request read and write external storage. The from value is passed to
        // StoragePermissionListener unchanged.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            listOf(
               Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        Dexter.withContext(this)
            .withPermissions(permission)
            .withListener(StoragePermissionListener(from, this))
            .check()
    }

    /**
     * Start video recording
     */
    fun startVideoRecording() {
        try {
            // Files go to an app-specific "Videos" folder, created when missing. Each name is a
            // local timestamp in yyyy-MM-dd'T'HH:mm:ss form, then "_ICODE_IPC_" and the camera id,
            // then ".mp4". The path is kept in the view model for stopVideoRecording.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED || Environment.getExternalStorageState() == Environment.MEDIA_SHARED) {
                val sdCardDir = getExternalFilesDir(null)?.path + File.separator + "Videos"
                val sdPath = File(sdCardDir)
                if (!sdPath.exists()) {
                    sdPath.mkdirs()
                }
                val now = System.currentTimeMillis()
                val date = Date(now)
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                val TimeTxt = simpleDateFormat.format(date) + "_ICODE_IPC_" + viewModel.cameraId
                viewModel.recordingPath = sdPath.path + File.separator.toString() + TimeTxt + ".mp4"
            } else {
                // Thrown only to reach the catch below, which shows the no-memory-card toast and
                // returns without starting a recording.
                throw NoSuchFieldException("sd\u5361")
            }
        } catch (e: NoSuchFieldException) {
            Toast.makeText(this, "Tidak ada kartu memori", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
            return
        } catch (e: NullPointerException) {
            Toast.makeText(this, "Tidak ada kartu memori", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
            return
        }
        // The view model is told that recording started only when the SDK reports success for this
        // path.
        val isRecording  = P2PHandler.getInstance().starRecoding(viewModel.recordingPath)
        if (isRecording) {
            Toast.makeText(this, " Merekam", Toast.LENGTH_SHORT).show()
            viewModel.onRecordingStarted()
        } else {
            Toast.makeText(this, " Inisialisasi gagal", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Stop video recording
     */
    fun stopVideoRecording() {
        // A result of 0 counts as failure; any other value previews the recorded file.
        // onRecordingStopped runs in both cases.
        val isSuccess = P2PHandler.getInstance().stopRecoding()
        if (isSuccess == 0) {
            Toast.makeText(this, "Video tidak normal", Toast.LENGTH_SHORT).show()
        } else {
            showSnapshot(viewModel.recordingPath, isVideo = true)
            Toast.makeText(this, " Merekam berhenti", Toast.LENGTH_SHORT).show()
        }
        viewModel.onRecordingStopped()
    }

    private fun checkTalkPermission() {
        Dexter.withContext(this)
            .withPermission(
                Manifest.permission.RECORD_AUDIO
            )
            .withListener(TalkPermissionListener(this))
            .check()
    }

    /**
     * Sound transmission
     */
    fun sendTalking(talk: Boolean) {
        // Starting talk unmutes and opens the audio recorder; stopping only calls setMute(true).
        if (talk) {
            setMute(false)
            MediaPlayer.openAudioRecord()
        } else {
            setMute(true)
        }
    }

    /**
     * Zoom camera
     */
    fun zoom(isScaleUp: Boolean) {
        // Zooms about the centre of the P2P view, with 1.3 zooming in and 0.8 zooming out.
        // Example: a 1080 x 608 view zooms around (540, 304).
        if (isScaleUp) {
            pView.getmWidth().let {
                pView.getmHeight().let { height ->
                    MediaPlayer.ZoomView(
                        it / 2,
                        height / 2,
                        1.3f
                    )
                }
            }
        } else {
            pView.getmWidth().let {
                pView.getmHeight().let { height ->
                    MediaPlayer.ZoomView(
                        it / 2,
                        height / 2,
                        0.8f
                    )
                }
            }
        }
    }

    private fun setupImmersiveMode() {
        // Only landscape goes immersive; portrait keeps the action bar and system bars. Sticky
        // immersive lets a swipe show the bars briefly before they hide again.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            supportActionBar?.hide()
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    /**
     * Called back after captureScreen in getLastCapture. Success previews the file at
     * thumbnailPath; failure shows the error code.
     */
    override fun onCaptureScreenResult(nResult: Boolean, nErrCode: Int) {
        Timber.d("onCaptureScreenResult $nResult $nErrCode $thumbnailPath")
        if (nResult) {
            showSnapshot(thumbnailPath, false)
        } else {
            Toast.makeText(this, "Screenshot Gagal [$nErrCode]", Toast.LENGTH_LONG).show()
        }
    }

    private fun showSnapshot(path: String, isVideo: Boolean) {
        // Nothing is built once the activity is finishing. Recordings get a frame from
        // createThumbnail, snapshots are decoded directly, and a null bitmap shows nothing.
        if (isFinishing) return
        val file = File(path)
        val bitmap = when {
            isVideo -> createThumbnail(file)
            else -> BitmapFactory.decodeFile(path)
        }
        bitmap?.let {
            val removeShotAction = HidePreviewAction(this)
            // File name part of the saved path
            val fileName = Regex(".*/(.*)").replace(path, "$1")
            // The greedy regex keeps the text after the last slash, or the whole path if there is
            // no slash. A recording named by startVideoRecording begins with a 19-character
            // timestamp, so it passes. A snapshot named "<serial>.jpg" passes only when the serial
            // has at least 15 characters.
            if (fileName.length >= 19) {
                runOnUiThread {
                    binding.btnPreviewShot.setImageDrawable(BitmapDrawable(resources, bitmap))
                    binding.btnPreviewShot.setOnClickListener { finish() }
                    binding.cardPreviewShot.visibility = View.VISIBLE
                    // HidePreviewAction runs after 3 seconds; tapping the preview before then
                    // finishes the activity.
                    Handler().postDelayed(removeShotAction, 3000)
                }
            }
        }
    }

    private fun createThumbnail(path: File): Bitmap? {
        val retriever = MediaMetadataRetriever()
        var bitmap: Bitmap? = null
        try {
            FileInputStream(path.absolutePath).use { retriever.setDataSource(it.fd) }
            // The time is in microseconds, so this asks for the sync frame closest to 1 ms into
            // the video. Any failure is logged and yields null, and the retriever is released
            // either way.
            bitmap = retriever.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        return bitmap
    }

    private fun showDisabledPrivilege(fitur: String) {
        // Declared before the call so that the OK action can dismiss the dialog returned by
        // showAlert1Action.
        var dialog: Dialog? = null
        dialog = WidgetUtils.showAlert1Action(
            this,
            title = null,
            msg = "Akun Anda tidak memiliki izin untuk mengakses fitur $fitur",
            txBtn = "OK",
            action = { dialog?.dismiss() }
        )

        dialog?.show()
    }

    override fun turnCamera() {

    }

    override fun onGoBack() {
    }

    override fun onGoFront() {
    }

    override fun onExit() {

    }

    override fun onVideoPTS(nPTS: Long) {

    }

    override fun onAvBytesPerSec(nBytesPerSec: Int) {

    }

    override fun getActivityInfo_2(): Int {
        return 0
    }

    override fun onP2PViewFilling() {

    }

    override fun onP2PViewSingleTap() {

    }

    /**
     * Settings first rejects the current P2P call, then opens the properties screen with this
     * intent's extras and finishes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_settings -> {
                P2PHandler.getInstance().reject()
                val intent = Intent(this, IcodeCameraPropertiesActivity::class.java)
                intent.putExtras(this.intent)
                startActivity(intent)
                finish()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onBackPressed() {
        // Back closes the first showing popup it finds, checked in the order PTZ, talk, zoom. The
        // activity handles back itself only when none is showing.
        when {
            popupPtz.isShowing -> popupPtz.close()
            popupTalk.isShowing -> popupTalk.close()
            popupZoom.isShowing -> popupZoom.close()
            else -> super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_icode_player, menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun getLastCapture() {
        // Skipped while the controls are disabled. Any older cached snapshot for this serial is
        // deleted first. The SDK is then pointed at the cache path that thumbnailPath mirrors, and
        // captureScreen(-1) leads to onCaptureScreenResult.
        if (viewModel.controlEnabled.value != true) return
        val mFile = File(cacheDir.path + File.separator + deviceInfo.cameraSerial + ".jpg")
        if (mFile.isFile) {
            mFile.delete()
        }
        val result = P2PHandler.getInstance()
            .setScreenShotpath(cacheDir.path, deviceInfo.cameraSerial + ".jpg")
        thumbnailPath = cacheDir.path + File.separator + deviceInfo.cameraSerial + ".jpg"
        Timber.d("d:$result")
        captureScreen(-1)
    }

    override fun onResume() {
        super.onResume()
        // When pView reports isShakeHeadPermission and fullscreen was not pressed, the activity
        // relaunches itself with minimized set and the id and name as extras. CLEAR_TOP and the
        // zero transition replace this instance with no visible animation.
        if (pView.isShakeHeadPermission && !isClickFullScreen){
            val bundle = Bundle()
            bundle.putBoolean("minimized", true)
            bundle.putString("cameraId", viewModel.cameraId)
            bundle.putString("cameraName", viewModel.cameraName)
            val intent = Intent(this, IcodePlayerActivity::class.java)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            overridePendingTransition(0, 0)
        }
    }

    override fun onStop() {
        // Each stop requests a fresh snapshot through getLastCapture before the base class handles
        // onStop.
        getLastCapture()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Puts the music volume back to the level saved in initData, whatever mute state the
        // screen ended in.
        viewModel.userVolume?.let {
            val audio = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            audio?.apply {
                setStreamVolume(AudioManager.STREAM_MUSIC, it, 0)
            }
        }
        ptzTimer.cancel()
        unregisterReceiver(receiver)
        P2PHandler.getInstance().finish()
        // Unloads the Koin module only when IcodeModuleLoader allows it, matching the conditional
        // load in onCreate.
        if (IcodeModuleLoader.shouldUnload()) {
            unloadKoinModules(viewModelModule)
        }
    }

}
