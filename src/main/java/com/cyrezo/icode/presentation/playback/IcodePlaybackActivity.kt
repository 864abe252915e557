/*
 * Shows one camera's recordings on its memory card, one day at a time, on a timebar, and plays the
 * file under the timebar cursor over a P2P link. onCreate wires the buttons, registers a broadcast
 * receiver and asks for the day's record files; the receiver hands the list to onGetRecordFiles,
 * which draws the segments and calls play. play either opens a playback connection or, when one
 * exists, switches files and sets a pending offset that onPlaybackStatus sends once status 2
 * arrives. Dragging the bar ends in play, and crossing into another day goes through
 * onDateChanged, which fetches the list again while isOnDateChange holds play back. Video
 * recordings and screenshots are saved in per-camera folders and shown briefly in a preview card.
 */
package com.cyrezo.icode.presentation.playback

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.ThumbnailUtils
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateUtils
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener
import com.karumi.dexter.listener.multi.SnackbarOnAnyDeniedMultiplePermissionsListener
import com.p2p.core.BaseMonitorActivity
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.p2p.core.P2PView
import com.cyrezo.icode.R
import com.cyrezo.icode.data.model.RecordFile
import com.cyrezo.icode.databinding.ActivityIcodePlaybackBinding
import com.cyrezo.icode.presentation.player.new_.NewIcodePlayerActivity
import com.cyrezo.icode.utils.TimebarView
import com.cyrezo.indihomesmart.common.utils.EventObserver
import com.cyrezo.indihomesmart.common.utils.getPictureScopedStorageFolderPath
import com.cyrezo.indihomesmart.common.utils.getVideoScopedStorageFolderPath

import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

import timerulers.yongxiang.com.timerulerslib.views.RecordDataExistTimeSegment

class IcodePlaybackActivity : BaseMonitorActivity(), PlaybackBroadcastReceiver.IPlaybackReceiver {
    companion object {
        /**
         * Extra flag read once by isFromLiveStream; when true, back navigation reopens
         * NewIcodePlayerActivity with this intent's extras instead of only finishing.
         */
        const val EXTRA_IS_FROM_LIVESTREAM = "is_from_livestream"
    }

    private val viewModel: IcodePlaybackViewModel by viewModel()

    lateinit var binding: ActivityIcodePlaybackBinding
    private lateinit var receiver: PlaybackBroadcastReceiver
    private lateinit var timebar: TimebarView

    /**
     * The time the user last chose; getSdCardFiles asks for the whole calendar day that contains
     * it, so it starts out as today.
     */
    private var playbackTimeMillis: Long = System.currentTimeMillis()
    /**
     * Record files from the latest onGetRecordFiles call; play searches only this list.
     */
    private var cardFiles: List<RecordFile> = arrayListOf()
    /**
     * Offset in seconds into selectedFileName, set in play and sent by onPlaybackStatus.
     */
    private var jumpToSecond = 0
    private var selectedFileName = "test"
    private var recordingPath = ""
    private var thumbnailPath = ""

    /**
     * diffDate of the previous file list; comparing it with the new one decides whether playback
     * starts at the last or the first segment.
     */
    private var tempDiffDate = 0
    /**
     * Timebar time when recording started; stays null unless starRecoding reported success.
     */
    private var recordingStartTime: Long? = null
    private var isOnDrag = false
    private var isPlaybackConnected = false
    private var isReady = false
    private var isReceiverRegistered = false
    private var isRecording = false
    /**
     * Set by play when it switches files on an open session; onPlaybackStatus clears it after
     * sending the offset, so each switch sends it at most once.
     */
    private var isReadyToJump = false
    /**
     * True from onDateChanged until the new list arrives in onGetRecordFiles, so a finished drag
     * in between does not search the old day's files.
     */
    private var isOnDateChange = false

    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    /**
     * Local midnight of the shown day, as returned by getDateOnly; onBarMove compares the cursor's
     * midnight against it to detect a day change.
     */
    private var currentDate = getDateOnly(System.currentTimeMillis())

    private val isFromLiveStream by lazy {
        intent.getBooleanExtra(EXTRA_IS_FROM_LIVESTREAM, false)
    }

    private fun isPortrait(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIcodePlaybackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        pView = binding.p2pView
        initP2PView(7, 1)
        binding.btnDatePicker.text = dateFormat.format(playbackTimeMillis)


        // The view model outlives configuration changes, so the intent values and the saved volume
        // are taken only on first creation; after a rotation while muted, the volume saved before
        // muting is kept.
        if (savedInstanceState == null) {
            initData()
        }

        setupImmersiveMode()
        setupLiveDataObservation()
        // Must run before getSdCardFiles, which calls closeMove on the lateinit timebar.
        initTimebar()
        regFilter()
        getSdCardFiles()

        title = viewModel.cameraName

        // The layout stays as inflated until the fullscreen button has set an orientation.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) return

        // Portrait clears FLAG_FULLSCREEN and shows the action bar; any other requested
        // orientation, which the fullscreen button sets to landscape, adds the flag and hides the
        // bar.
        val attributes: WindowManager.LayoutParams = window.attributes

        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            setHalfScreen(true)
            supportActionBar?.show()
            attributes.flags = attributes.flags.and(WindowManager.LayoutParams.FLAG_FULLSCREEN.inv())
        } else {
            setHalfScreen(false)
            supportActionBar?.hide()
            attributes.flags = attributes.flags.or(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        window.attributes = attributes
    }

    private fun initData() {
        // Falls back to the empty string when no account id was saved under this key.
        val userId = getSharedPreferences("IcodeCamAccount", Context.MODE_PRIVATE)
            .getString("icodeUserId", "")
        viewModel.camUserId = userId!!
        viewModel.cameraName = intent.getStringExtra("cameraName") ?: ""
        // The serial is lowercased before the prefix is removed, so "IPC_AB12" becomes "ipc_ab12"
        // and then "ab12".
        viewModel.cameraId =
            intent.getStringExtra("cameraSerial")?.lowercase()?.removePrefix("ipc_") ?: ""
        viewModel.cameraPass = intent.getStringExtra("cameraPass") ?: ""

        // Saves the music stream volume so that unmuting can restore it.
        val audioService = getSystemService(AUDIO_SERVICE) as AudioManager?
        viewModel.setUserVolume(audioService?.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    private fun regFilter() {
        // The receiver below is built with this activity as its IPlaybackReceiver and reports
        // these actions back through the on… callbacks.
        val filter = IntentFilter()
        filter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_RECORDFILES")
        filter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_PLAYBACKSTATUS")
        filter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_REJECT")
        filter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_ACCEPT")
        filter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_READY")

        receiver = PlaybackBroadcastReceiver(this)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // Lets onDestroy unregister only a receiver that was actually registered.
        isReceiverRegistered = true
    }

    private fun getSdCardFiles() {
        // Loading stays shown and the bar stays frozen until onPlaybackStatus or onFailed hides
        // the loading and, on status, reopens the bar.
        viewModel.setShowLoading(true)
        timebar.closeMove()
        // Bounds the query to the whole local day: a time of 14:30 gives 00:00:00 through 23:59:59
        // of that date.
        val startDate = getCalendar(playbackTimeMillis, true).time
        val endDate = getCalendar(playbackTimeMillis, false).time
        // Nothing is returned here; the list comes back later through the registered receiver into
        // onGetRecordFiles.
        P2PHandler.getInstance()
            .getRecordFiles(
                viewModel.cameraId,
                viewModel.cameraPass,
                startDate,
                endDate,
                0
            )
    }

    private fun initTimebar() {
        // The scale listener only updates this local copy later, so setMode below applies the
        // starting value 2.
        var timebarMode: Int = 2

        // The view is built in code through a themed context so that the time_bar_style attributes
        // apply to it.
        timebar = TimebarView(ContextThemeWrapper(this, R.style.time_bar_style)).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            background = ColorDrawable(Color.WHITE)
        }

        binding.frameTimeBar.addView(timebar)

        timebar.setOnBarScaledListener { mode ->
            timebarMode = mode
        }
        timebar.setOnBarMoveListener(onBarMoveListener)
        // Replaces the white background set in the apply block.
        timebar.setBackgroundColor(ContextCompat.getColor(this, R.color.time_bar))

        timebar.setMode(timebarMode)
    }

    /**
     * Drives the time labels, day-change detection and seeking while the user moves the bar.
     */
    private val onBarMoveListener = object : TimebarView.OnBarMoveListener {
        override fun onBarMove(screenLeftTime: Long, screenRightTime: Long, currentTime: Long) {
            // Elapsed recording time comes from the timebar clock, not the wall clock: 3,725,000
            // ms after the start gives 3725 s, shown as "01:02:05".
            if (isRecording && recordingStartTime != null) {
                val nRecordedSecond = (currentTime - recordingStartTime!!) / 1000
                val nHour1 = DecimalFormat("00").format(nRecordedSecond / 3600)
                val nMinute1 = DecimalFormat("00").format(nRecordedSecond % 3600 / 60)
                val nSecond1 = DecimalFormat("00").format(nRecordedSecond % 60)
                val videoRecordTime = "$nHour1:$nMinute1:$nSecond1"

                binding.tvRecordTime.text = videoRecordTime
            }

            binding.tvTimeSeek.text = timeFormat.format(currentTime)

            // Moving the cursor past midnight in either direction refetches the file list for the
            // new day.
            val isSameDate = (getDateOnly(currentTime).compareTo(currentDate) == 0)

            if (!isSameDate) onDateChanged(currentTime)
        }

        override fun onBarMoveFinish(screenLeftTime: Long, screenRightTime: Long, currentTime: Long) {
            binding.tvTimeSeek.text = timeFormat.format(currentTime)
            // Dragging stays off until onPlaybackStatus turns it back on.
            timebar.setDrag(false)
            viewModel.setShowLoading(true)
            playbackTimeMillis = currentTime

            // During a date change the list still belongs to the old day; onGetRecordFiles calls
            // play itself once the new list arrives.
            if (!isOnDateChange) play(currentTime)
        }

        override fun onDrag(isOnDrag: Boolean) {
            // onGetRecordFiles reads this flag and does not start playback while the user is still
            // dragging.
            this@IcodePlaybackActivity.isOnDrag = isOnDrag
        }
    }

    private fun setupImmersiveMode() {
        // Only landscape hides the action bar and uses sticky immersive mode, which hides the
        // status and navigation bars.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            supportActionBar?.hide()
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            clearStausBar()
        }
    }

    private fun setupLiveDataObservation() {
        // The pull spinner is dismissed right away because getSdCardFiles shows its own loading
        // indicators.
        binding.swRefresh.setOnRefreshListener {
            binding.swRefresh.isRefreshing = false
            getSdCardFiles()
        }

        // Clicks go through the view model, and the matching observers further down do the actual
        // work.
        binding.btnRecord.setOnClickListener {
            viewModel.onRecordClick()
        }

        binding.btnScreenshot.setOnClickListener {
            viewModel.onScreenShotClick()
        }

        binding.btnFullscreen.setOnClickListener {
            viewModel.onFullScreenClick()
        }

        binding.btnDatePicker.setOnClickListener {
            viewModel.onPickDateClick()
        }

        binding.btnMute.setOnClickListener {
            viewModel.toggleMuteAudio()
        }

        // The date picker stays disabled while loading, so no new day can be requested while a
        // fetch or connection is still pending.
        viewModel.isLoading.observe(this, { isLoading ->
            if (isLoading) {
                binding.pgCamera.visibility = View.VISIBLE
                binding.pgTimeBar.visibility = View.VISIBLE
            } else {
                binding.pgCamera.visibility = View.GONE
                binding.pgTimeBar.visibility = View.GONE
            }
            binding.btnDatePicker.isEnabled = !isLoading
        })

        // A blank message hides the error label.
        viewModel.failedMessage.observe(this, { errMsg ->
            if (errMsg.isBlank()) {
                binding.tvError.visibility = View.GONE
            } else {
                binding.tvError.visibility = View.VISIBLE
                binding.tvError.text = errMsg
            }
        })

        // setVideoRecording toggles: it starts recording when idle and stops it when recording,
        // setting the button tint for each case.
        viewModel.onRecordClick.observe(this, EventObserver {
            binding.btnRecord.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.recording
                ), PorterDuff.Mode.SRC_IN
            )

            setVideoRecording()
        })

        viewModel.onScreenShotClick.observe(this, EventObserver {
            // The file is named after the current millisecond, and thumbnailPath must name that
            // same file because onCaptureScreenResult shows it.
            val currentTime = System.currentTimeMillis()
            val localSDCardFolderPath =
                getPictureScopedStorageFolderPath(viewModel.cameraId)

            val folder = File(localSDCardFolderPath)
            if (!folder.exists()) folder.mkdirs()

            // The target path is handed to P2PHandler before captureScreen, so the capture is
            // saved there.
            P2PHandler.getInstance().setScreenShotpath(localSDCardFolderPath, "$currentTime.jpg")
            thumbnailPath = "$localSDCardFolderPath${File.separator}$currentTime.jpg"

            captureScreen(-1) //callback at onCaptureScreenResult
        })

        viewModel.onFullScreenClick.observe(this, EventObserver {
            // Switches between the two sensor orientations; onCreate reads requestedOrientation to
            // choose the window mode.
            requestedOrientation = if (isPortrait())
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        })

        viewModel.onCloseClick.observe(this, EventObserver {
            onBackPressed()
        })

        viewModel.onPreviousDateClick.observe(this, EventObserver {
            // Previous and next keep the clock time and shift by 86,400,000 ms: 14:30 on the 10th
            // becomes 14:30 on the 9th.
            onDateChanged(playbackTimeMillis - DateUtils.DAY_IN_MILLIS)
        })

        viewModel.onNextDateClick.observe(this, EventObserver {
            onDateChanged(playbackTimeMillis + DateUtils.DAY_IN_MILLIS)
        })

        viewModel.onPickDateClick.observe(this, EventObserver {
            onBtnDateClick()
        })

        // Red tints the button while muted and white while unmuted; muting sets the music stream
        // volume to 0.
        viewModel.muteAudio.observe(this, { isMuted ->
            binding.btnMute.setColorFilter(
                ContextCompat.getColor(
                    this,
                    if (isMuted) R.color.recording else R.color.white
                ), PorterDuff.Mode.SRC_IN
            )

            val audioService = getSystemService(AUDIO_SERVICE) as AudioManager?
            if (audioService != null) {
                // restore the user's volume when unmuted
                val volume = if (isMuted)
                    0
                else
                    viewModel.getUserVolume() ?: audioService.getStreamVolume(AudioManager.STREAM_MUSIC)
                audioService.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
            }
        })
    }

    /**
     * Picks the file that covers selectedTime and either switches to it on the open session or
     * opens a new connection.
     */
    private fun play(selectedTime: Long) {
        var cardFile: RecordFile? = null
        try {
            // last returns the final match in list order, so at a shared boundary such as 10:05
            // between 10:00–10:05 and 10:05–10:10 the second file wins; no match, including an
            // empty list, throws and goes to the catch.
            cardFile = cardFiles.last {
                it.startTime <= selectedTime && it.endTime >= selectedTime
            }
            selectedFileName = cardFile.name
            Timber.d("[ICODECAM] play -> file name: ${cardFile.name}")
            Timber.d("[ICODECAM] play -> file start time: ${cardFile.startTime}")
            Timber.d("[ICODECAM] play -> selected time: $selectedTime")

            Timber.d("[ICODECAM] isPlaybackConnected -> $isPlaybackConnected")
            if (isPlaybackConnected) {
                isReadyToJump = true
                // The offset counts from the file's start: 10:07:30 inside a file starting at
                // 10:05:00 gives 150 s, sent later by onPlaybackStatus with command 4.
                jumpToSecond = ((selectedTime - cardFile.startTime) / 1000).toInt()
                MediaPlayer.iRecFilePlayingControl(7,
                    0, cardFile.name.toByteArray())
            } else {
                // No offset is set on this path; isPlaybackConnected becomes true only when
                // onAccept arrives.
                P2PHandler.getInstance().playbackConnect(
                    viewModel.cameraId,
                    viewModel.cameraId,
                    viewModel.cameraPass,
                    cardFile.name,
                    0, 0, 0, 896, 896, 0,
                    0, 0
                )
            }
        } catch (e: NoSuchElementException) {
            // Shows the error through onFailed, which also hides the loading indicators.
            Timber.d("[ICODECAM] play -> ${e.message}")
            onFailed("Tidak ada rekaman pada waktu\n yang Anda pilih.")
            timebar.closeMove()
        }
    }

    /**
     * Hides loading, publishes the message, and on an open session sends control 2 with the file
     * name "test" before freezing the bar.
     */
    private fun onFailed(msg: String) {
        viewModel.setShowLoading(false)
        viewModel.onFailed(msg)

        if (isPlaybackConnected) {
            val fileName = "test"
            MediaPlayer.iRecFilePlayingControl(
                2,
                0,
                fileName.toByteArray()
            )
        }

        timebar.closeMove()
    }

    private fun setVideoRecording() {
        if (!isRecording) {
            binding.btnRecord.setColorFilter(
                ContextCompat.getColor(this, R.color.recording),
                PorterDuff.Mode.SRC_IN
            )

            binding.groupRecordTimePlayback.visibility = View.VISIBLE

            timebar.setDrag(false)
            // Reset so the check below can tell whether startVideoRecording succeeded, since only
            // a successful starRecoding sets it.
            recordingStartTime = null
            startVideoRecording()
            // A failed start leaves recordingStartTime unset; the controls go back to idle.
            if (recordingStartTime == null) {
                binding.btnRecord.setColorFilter(
                    ContextCompat.getColor(this, R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
                binding.groupRecordTimePlayback.visibility = View.GONE
                timebar.setDrag(true)
                return
            }
        } else {
            binding.btnRecord.setColorFilter(
                ContextCompat.getColor(this, R.color.white),
                PorterDuff.Mode.SRC_IN
            )

            binding.groupRecordTimePlayback.visibility = View.GONE

            timebar.setDrag(true)
            stopVideoRecording()
        }

        // Reached only after a successful start or after a stop; the early return above leaves
        // isRecording false.
        isRecording = !isRecording
    }

    /**
     * Needs external storage that is mounted or shared; otherwise it throws into its own catch,
     * shows a toast and leaves recordingStartTime null.
     */
    private fun startVideoRecording() {
        val res: String

        try {
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED && Environment.getExternalStorageState() != Environment.MEDIA_SHARED) {
                throw  NoSuchFieldException("sd卡")
            } else {
                val currentTime = System.currentTimeMillis()
                val localSDCardFolderPath =
                    getVideoScopedStorageFolderPath(viewModel.cameraId)

                val file = File(localSDCardFolderPath)
                if (!file.exists()) {
                    file.mkdirs()
                }

                //path of the recorded video file
                recordingPath = "${file.path}${File.separator}$currentTime.mp4"
            }
        } catch (e: NoSuchFieldException) {
            toast("Tidak ada kartu memori")
            e.printStackTrace()
            return
        } catch (e: NullPointerException) {
            toast("Tidak ada kartu memori")
            e.printStackTrace()
            return
        }

        res = if (P2PHandler.getInstance().starRecoding(recordingPath)) {
            // Uses the timebar clock, the same one onBarMove subtracts from to show the elapsed
            // time.
            recordingStartTime = timebar.currentTimeInMillisecond

            "Merekam"
        } else {
            "Inisialisasi gagal"
        }

        toast(res)
    }

    private fun stopVideoRecording() {
        // A result of 0 counts as failure; otherwise a thumbnail of the recorded file is shown.
        if (P2PHandler.getInstance().stopRecoding() == 0) {
            toast("Video tidak normal")
        } else {
            showSnapshot(recordingPath, true)
            toast("Merekam berhenti")
        }
    }

    /**
     * Decodes the image, or builds a video thumbnail for recordings; a null bitmap is only logged.
     * The UI work is posted with runOnUiThread, so it can be called from any thread.
     */
    private fun showSnapshot(path: String, isVideo: Boolean) {
        Timber.d("ICODECAM $path --- $isVideo")

        val bmp: Bitmap? = if (!isVideo)
            BitmapFactory.decodeFile(path)
        else
            ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)

        if (bmp != null) {
            runOnUiThread {
                binding.btnPreviewSs.setImageDrawable(BitmapDrawable(resources, bmp))
                binding.btnPreviewSs.setOnClickListener {
                    //open saved file
                    val file = File(path)
                    // The authority string must match a FileProvider declared for the app, or
                    // getUriForFile throws.
                    val photoURI = FileProvider.getUriForFile(
                        this,
                        "com.cyrezo.indihome.smart.fileprovider",
                        file
                    )

                    val intent = Intent(Intent.ACTION_VIEW, photoURI)
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    startActivity(intent)
                }

                binding.cardPreviewSs.visibility = View.VISIBLE
                binding.tvScreenshot.text = if (isVideo)
                    "Video disimpan"
                else
                    "Gambar disimpan"

                // Hides the card after 3 s; lifecycleScope cancels the delay if the activity is
                // destroyed.
                lifecycleScope.launch {
                    delay(3000)
                    binding.cardPreviewSs.visibility = View.GONE
                }
            }
        } else {
            Timber.e("ICODECAM bmp is null")
        }
    }

    /**
     * Runs execute only when every listed permission is granted; any denial shows a snackbar with
     * a button that opens settings.
     */
    private fun getPermission(errMsg: String, permissions: List<String>, execute: () -> Unit) {
        val baseListener = object : BaseMultiplePermissionsListener() {
            override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                if (report != null && report.areAllPermissionsGranted()) {
                    execute()
                }
            }
        }

        val errorPermissionListener = SnackbarOnAnyDeniedMultiplePermissionsListener.Builder
            .with(binding.root, errMsg)
            .withOpenSettingsButton("Pengaturan")
            .build()

        val compositePermissionListener =
            CompositeMultiplePermissionsListener(
                baseListener,
                errorPermissionListener)

        Dexter.withContext(this)
            .withPermissions(permissions)
            .withListener(compositePermissionListener)
            .check()
    }

    /**
     * Only hour, minute and second are set, so milliseconds carry over: 14:30:12.345 gives
     * 00:00:00.345 as the start and 23:59:59.345 as the end.
     */
    private fun getCalendar(timeInMillis: Long, onStartingDay: Boolean): Calendar {
        return Calendar.getInstance().apply {
            this.timeInMillis = timeInMillis
            set(Calendar.HOUR_OF_DAY, if (onStartingDay) 0 else 23)
            set(Calendar.MINUTE, if (onStartingDay) 0 else 59)
            set(Calendar.SECOND, if (onStartingDay) 0 else 59)
        }
    }

    /**
     * Formatting to a date string and parsing it back drops the leftover milliseconds, giving
     * exact local midnight; a null parse gives 0.
     */
    private fun getDateOnly(currentTime: Long): Long {
        val calendar = getCalendar(currentTime, true)

        val dateOnly = dateFormat.format(calendar.time)
        return dateFormat.parse(dateOnly)?.time ?: 0
    }

    private fun onBtnDateClick() {
        // This local shadows the currentDate field; the picker opens on the timebar's current day.
        val currentDate = Calendar.getInstance()
        currentDate.timeInMillis = timebar.currentTimeInMillisecond

        DatePickerDialog(
            this,
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                currentDate.apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, dayOfMonth)
                }

                // The chosen year, month and day replace only the date, so the clock time of the
                // cursor is kept.
                onDateChanged(currentDate.timeInMillis)
            },
            currentDate.get(Calendar.YEAR),
            currentDate.get(Calendar.MONTH),
            currentDate.get(Calendar.DAY_OF_MONTH)
        ).apply {
            // Days after today cannot be picked.
            this.datePicker.maxDate = System.currentTimeMillis()

            show()
        }
    }

    /**
     * Sets isOnDateChange first so that bar moves finishing during the refetch do not play from
     * the old list, then moves the bar, label and day to selectedTime.
     */
    fun onDateChanged(selectedTime: Long) {
        isOnDateChange = true
        binding.btnDatePicker.text = dateFormat.format(selectedTime)
        timebar.setCurrentTime(selectedTime)
        playbackTimeMillis = selectedTime
        currentDate = getDateOnly(selectedTime)

        getSdCardFiles()
    }

    override fun onCaptureScreenResult(isSuccess: Boolean, code: Int) {
        if (isSuccess)
            showSnapshot(thumbnailPath, false)
        else
            Toast.makeText(this, "Screenshot Gagal", Toast.LENGTH_LONG).show()
    }

    /**
     * Draws one segment per file, fits the bar to the month and picks where playback starts.
     */
    override fun onGetRecordFiles(cardFiles: List<RecordFile>) {
        this.cardFiles = cardFiles
        val timePieceList: MutableList<RecordDataExistTimeSegment> = ArrayList()

        for (recFile in cardFiles)
            timePieceList.add(RecordDataExistTimeSegment(recFile.startTime, recFile.endTime))

        // Number of days between today and the shown day: 0 for today, 1 for yesterday.
        val diffDate =
            ((getDateOnly(System.currentTimeMillis()) - currentDate) / DateUtils.DAY_IN_MILLIS).toInt()
        // Going to the same or an earlier day starts at the last segment; going forward starts at
        // the first. Coming back from three days ago to two gives 3 <= 2 false, so the first
        // segment.
        val time =
            if (tempDiffDate <= diffDate)
                timePieceList[timePieceList.size - 1].startTimeInMillisecond
            else
                timePieceList[0].startTimeInMillisecond

        // The bar starts at 00:00 on the first of the shown day's month.
        val dateInMonth = getCalendar(playbackTimeMillis, true)
        dateInMonth.set(Calendar.DAY_OF_MONTH, 1)
        val start = dateInMonth.timeInMillis

        val endTime = getCalendar(playbackTimeMillis, false)
        // Adding diffDate to the shown day lands on today, so the bar always ends at 23:59:59
        // today; shown day the 10th with diffDate 2 ends on the 12th.
        if (diffDate != 0) {
            endTime.add(Calendar.DAY_OF_MONTH, diffDate)
        }
        val end = endTime.timeInMillis
        timebar.setRecordDataExistTimeClipsList(timePieceList)
        timebar.initTimebarLengthAndPosition(start, end, time)

        // While the user is dragging, the new list is drawn but playback does not start.
        if (!isOnDrag) {
            play(time)
        }

        // Clears the date-change guard and stores diffDate for the next comparison.
        isOnDateChange = false
        tempDiffDate = diffDate
    }

    override fun onAccept(type: IntArray?) {
        // Later play calls reuse this session instead of connecting again.
        isPlaybackConnected = true

        type?.let {
            // The first two entries of type set P2PView's type and scale before audio and playback
            // start.
            P2PView.type = it[0]
            P2PView.scale = it[1]
            P2PHandler.getInstance().openAudioAndStartPlaying(1)
        } ?: Timber.d("[ICODECAM] onReceive: P2P_ACCEPT -> type null")
    }

    override fun onReady() {
        Timber.d("[ICODECAM] onReceive: P2P_READY")
        // The view setup runs only once per activity, whatever the number of P2P_READY broadcasts.
        if (!isReady) {
            with(pView) {
                setShakeHeadPermission(true)
                sendStartBrod()
            }
            isReady = true
        }
    }

    override fun onPlaybackStatus(status: Int) {
        // The offset from play is sent only on status 2 with a switch pending, and only once.
        if (isReadyToJump && status == 2) {
            MediaPlayer.iRecFilePlayingControl(4,
                jumpToSecond, selectedFileName.toByteArray())
            isReadyToJump = false
        }

        // Any status reopens dragging and moving and hides the loading indicators that play left
        // on.
        timebar.setDrag(true)
        timebar.openMove()
        viewModel.setShowLoading(false)
    }

    override fun onReject(message: String) {
        onFailed(message)
        // Dragging stays off after a rejection until the next status arrives.
        timebar.setDrag(false)
    }

    /**
     * These overrides do nothing here; getActivityInfo_2 reports 0.
     */
    override fun onVideoPTS(timestamp: Long) {}
    override fun onP2PViewFilling() {}
    override fun onP2PViewSingleTap() {}
    override fun onGoFront() {}
    override fun onGoBack() {}
    override fun getActivityInfo_2(): Int = 0
    override fun onExit() {}
    override fun turnCamera() {}

    /**
     * Returns the shown Toast so callers can keep or cancel it.
     */
    fun toast(message: CharSequence): Toast {
        val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast.show()

        return toast
    }

    override fun onBackPressed() {
        // Opens the live player again with the same extras, including the camera name, serial and
        // password, then finishes so the two screens do not stack.
        if (isFromLiveStream) {
            startActivity(
                Intent(this, NewIcodePlayerActivity::class.java)
                    .putExtras(intent)
            )
            finish()
            return
        }

        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregisters only if regFilter ran, then calls finish on the shared P2PHandler.
        timebar.recycle()
        if (isReceiverRegistered) {
            unregisterReceiver(receiver)
            isReceiverRegistered = false
        }

        P2PHandler.getInstance().finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow goes through onBackPressed, so the live-stream redirect applies to it
            // too.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
