/*
 * Connects to a P2P camera using the serial, password and name passed in its arguments, renders
 * the stream into a P2PView and relays the player's controls to ICodeCameraViewModel.
 * onViewCreated wires the LiveData observers, prepares the view, registers a broadcast receiver
 * and then places the call. Connection results come back as broadcasts, and the receiver turns
 * them into updates on the shared view models. Video playback starts separately, whenever the
 * activity-scoped onReadyToStartVideo flow emits true. The music stream volume is read at setup,
 * set to zero while muted and written back in onDestroy.
 */
package com.cyrezo.icode.presentation.player.new_.camera

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.p2p.core.BaseP2PviewActivity
import com.p2p.core.GestureDetector
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.p2p.core.P2PView
import com.cyrezo.icode.R
import com.cyrezo.icode.databinding.FragmentIcodeCameraBinding
import com.cyrezo.icode.presentation.player.new_.NewIcodePlayerActivity
import com.cyrezo.icode.presentation.player.new_.NewIcodePlayerViewModel
import com.cyrezo.indihomesmart.common.domain.model.CameraCapture
import com.cyrezo.indihomesmart.common.domain.model.CameraMenu
import com.cyrezo.indihomesmart.common.domain.model.CameraStreamMode
import com.cyrezo.indihomesmart.common.ui.ipc.BaseIPCFragment
import com.cyrezo.indihomesmart.common.ui.ipc.CameraDirectionAction
import com.cyrezo.indihomesmart.common.ui.ipc.CameraZoomAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The base class's hooks (direction, zoom, speak, mute, flip, screenshot, record, refresh) are
 * overridden below, and most forward straight to viewModel together with the camera credentials.
 */
class ICodeCameraFragment : BaseIPCFragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentIcodeCameraBinding

    /**
     * Becomes true on P2P_READY and false on a reject while not minimized; onDestroy only saves a
     * last capture when it is true.
     */
    private var isCameraOnline: Boolean = false

    private val viewModel: ICodeCameraViewModel by viewModel()

    /**
     * Koin's sharedViewModel resolves this from the hosting activity, so onReadyToStartVideo,
     * hasSdCard and the bitrate polling are the same instance the activity uses.
     */
    private val icodeViewModel: NewIcodePlayerViewModel by sharedViewModel()

    /**
     * A missing argument or bundle yields an empty string, and startLiveStream treats an empty
     * serial or password as fatal.
     */
    private val cameraPass by lazy {
        arguments?.getString(CAMERA_PASS_PARAM, "") ?: ""
    }

    private val cameraSerial by lazy {
        arguments?.getString(CAMERA_SERIAL_PARAM, "") ?: ""
    }

    private val cameraName by lazy {
        arguments?.getString(CAMERA_NAME_PARAM, "") ?: ""
    }

    /**
     * A single tap is passed to the base class's setOnCameraTap; returning true marks the event
     * consumed.
     */
    private val onGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            setOnCameraTap()
            return true
        }
    }

    companion object {
        private const val CAMERA_SERIAL_PARAM = "camera-serial-param"
        private const val CAMERA_PASS_PARAM = "camera-pass-param"
        private const val CAMERA_NAME_PARAM = "camera-name-param"

        /**
         * The values travel in the arguments bundle rather than fields, so they survive the
         * fragment being recreated.
         */
        fun newInstance(cameraSerial: String, cameraPass: String, cameraName: String) =
            ICodeCameraFragment().apply {
                arguments = Bundle().apply {
                    putString(CAMERA_SERIAL_PARAM, cameraSerial)
                    putString(CAMERA_PASS_PARAM, cameraPass)
                    putString(CAMERA_NAME_PARAM, cameraName)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIcodeCameraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        // The collector touches binding.p2pView, so it is given the main dispatcher.
        initObserver(Dispatchers.Main)
        icodeViewModel.vSendRendNotify.observe(viewLifecycleOwner) { liveData ->
            binding.p2pView.also {
                // The flip action is only forwarded while the view is in panorama mode; the pair's
                // values are converted with toInt before use.
                if (it.isPanorama) {
                    it.FilpAction(liveData.first.toInt(), liveData.second.toInt())
                }
            }
        }
        // Muting sets STREAM_MUSIC to 0. Unmuting writes back userVolume, or the current volume if
        // none was captured, with no flags so no system volume UI appears. Example: userVolume 9,
        // mute gives 0, unmute gives 9 again.
        viewModel.muteAudio.observe(viewLifecycleOwner) { mute ->
            val mAudioManager: AudioManager? =
                requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            mAudioManager?.setStreamVolume(
                AudioManager.STREAM_MUSIC, if (mute) 0 else
                    viewModel.userVolume ?: mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0
            )
            setToolCameraMute(mute)
        }
        viewModel.flipCamera.observe(viewLifecycleOwner) { mirror ->
            setToolCameraFlip(mirror)
        }
        viewModel.fileSaved.observe(viewLifecycleOwner, ::onSavedFile)
        viewModel.isRecording.observe(viewLifecycleOwner, ::setOnRecording)
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            showMessage(message)
        }

        // The receiver is registered before the call is placed, so replies to that call can reach
        // it.
        initP2PView()
        regFilter()
        startLiveStream()
    }

    private var job: Job? = null
    /**
     * repeatOnLifecycle re-runs its block each time the view lifecycle reaches CREATED. The
     * previous job is cancelled first so only one collector exists. Every true emission
     * initialises the native player again and attaches it to p2pView.
     */
    private fun initObserver(coroutineDispatcher: CoroutineDispatcher) {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                job?.cancel()
                job = launch(coroutineDispatcher) {
                    icodeViewModel.onReadyToStartVideo.collect { shouldStart ->
                        if (shouldStart) {
                            Timber.d("ICODE CAMERA get player")
                            try {
                                // Counts every start attempt, including failed ones, and is
                                // included in the Crashlytics log when one throws.
                                hitCount++
                                val mp2pMediaPlayer = MediaPlayer.getInstance()
                                MediaPlayer.nativeInit(mp2pMediaPlayer)
                                mp2pMediaPlayer.setDisplay(binding.p2pView)
                                mp2pMediaPlayer.start(BaseP2PviewActivity.mVideoFrameRate)
                                Timber.i("Streamed")
                                setToolCameraMute(MediaPlayer.isMute)
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance()
                                    .log("Message = ${e.message}, Total hit = $hitCount")
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initData() {
        val mAudioManager =
            requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        viewModel.apply {
            // Captured before initMuteState(true) zeroes the volume, so it holds the user's own
            // level for later restoring.
            userVolume = mAudioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
            initMuteState(true)
            init(cameraName, cameraPass, cameraSerial)
        }
        // These menus are hidden for this camera, and only the gallery stays usable while it is
        // offline.
        setMenuHide(listOf(CameraMenu.MULTIVIEW, CameraMenu.SLEEP, CameraMenu.ALARM))
        setEnableOfflineCameraMenu(listOf(CameraMenu.GALLERY))
    }

    private fun initP2PView() {
        binding.p2pView.apply {
            setLayoutType(1)
            setCallBack()
            setGestureDetector(
                GestureDetector(
                    requireContext(),
                    onGestureListener,
                    null,
                    true
                )
            )
            setDeviceType(7)
        }
    }

    /**
     * Never reset, so it keeps growing over the whole life of the fragment instance.
     */
    private var hitCount: Int = 0

    // Handles connection state broadcasts sent by the P2P library
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.cyrezo.indihome.smart.ui.player.P2P_ACCEPT" -> {
                    // The "type" extra is required (!! throws when it is absent) and must hold at
                    // least two ints: element 0 is stored as P2PView.type and element 1 as
                    // P2PView.scale, both static.
                    val info = intent.getIntArrayExtra("type")!!
                    P2PView.type = info[0]
                    P2PView.scale = info[1]
                    Timber.d("\nCamera's connection established...")
                    P2PHandler.getInstance().openAudioAndStartPlaying(1)

                }
                "com.cyrezo.indihome.smart.ui.player.P2P_REJECT" -> {
                    (activity as NewIcodePlayerActivity).isCameraReady = false
                    // Each absent extra falls back to -1, so a broadcast without codes shows
                    // reason -1.
                    val reason = intent.getIntExtra("reason_code", -1)
                    val ct =
                        String.format(
                            "\nCamera's connection ERROR (reason:%d, code1:%d, code2:%d)",
                            reason,
                            intent.getIntExtra("exCode1", -1),
                            intent.getIntExtra("exCode2", -1)
                        )
                    sharedViewModel.onCameraFinishLoad()
                    Timber.d(ct)
                    // While minimized the fragment retries at once without any UI. Otherwise it
                    // shows a Snackbar whose action retries, and it marks the camera offline with
                    // the reason appended to the error text.
                    if ((requireActivity() as NewIcodePlayerActivity).isMinimized) {
                        startLiveStream()
                    } else {
                        Snackbar.make(
                            binding.root,
                            "Error loading camera [$reason]",
                            Snackbar.LENGTH_LONG
                        )
                            .setAction("Perbarui Kamera") { startLiveStream() }.show()
                        sharedViewModel.onCameraOffline()
                        sharedViewModel.onCameraError(
                            getString(R.string.camera_error_general_message) + " [$reason]"
                        )
                        isCameraOnline = false
                    }
                }
                "com.cyrezo.indihome.smart.ui.player.P2P_READY" -> {
                    // Pan permission is only granted once the connection reports ready, and
                    // sendStartBrod is issued from that point.
                    binding.p2pView.apply {
                        setShakeHeadPermission(true)
                        (activity as NewIcodePlayerActivity).isCameraReady = true
                        sendStartBrod()
                    }
                    Timber.d("\nCamera is successfully CONNECTED")
                    sharedViewModel.onCameraOnline()
                    sharedViewModel.onCameraFinishLoad()
                    icodeViewModel.startGetBitrate()
                    isCameraOnline = true
                }
                "com.cyrezo.indihome.smart.ui.player.P2P_GET_IP" -> {
                }
                "com.cyrezo.indihome.smart.ui.player.P2P_SDCARD" -> {
                    // Any state other than 0 or 1 leaves hasSdCard unchanged, yet loading is still
                    // marked finished.
                    when (intent.getIntExtra("state", 0)) {
                        0 -> icodeViewModel.hasSdCard = false
                        1 -> icodeViewModel.hasSdCard = true
                    }
                    sharedViewModel.onCameraFinishLoad()
                }
                "com.cyrezo.smarthome.P2P_DEVICE_VERSION" -> {
                }
            }
        }
    }

    private fun regFilter() {
        val filter = IntentFilter().apply {
            addAction("com.cyrezo.indihome.smart.ui.player.P2P_REJECT")
            addAction("com.cyrezo.indihome.smart.ui.player.P2P_ACCEPT")
            addAction("com.cyrezo.indihome.smart.ui.player.P2P_READY")
            addAction("com.cyrezo.indihome.smart.ui.player.P2P_SDCARD")
            addAction("com.cyrezo.indihome.smart.ui.player.P2P_GET_IP")
            addAction("com.cyrezo.smarthome.P2P_DEVICE_VERSION")
        }
        // RECEIVER_NOT_EXPORTED restricts delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(
            requireActivity(),
            receiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Puts the shared model into online and loading state, then asks the library for the version,
     * SD card capacity and IP info before calling. This same path serves the first start, Snackbar
     * retries, refresh and the minimized retry.
     */
    private fun startLiveStream() {
        sharedViewModel.onCameraOnline()
        sharedViewModel.onCameraLoading(-1)
        P2PHandler.getInstance().getDeviceVersion(cameraSerial, cameraPass, 0)
        P2PHandler.getInstance().getSdCardCapacity(cameraSerial, cameraPass, 0)
        P2PHandler.getInstance().getDeviceIPInfo(cameraSerial, cameraPass, 0)
        // Only a numeric serial is registered. For example, "12345" gives intArrayOf(12345), while
        // "AB12" makes toIntOrNull return null and the block is skipped.
        cameraSerial.toIntOrNull()?.let { serial ->
            MediaPlayer.setP2PLibVersion(intArrayOf(serial), shortArrayOf(1284), 1)
        }
        // Both credentials must be non-empty; otherwise the whole activity is finished, not just
        // this fragment.
        if (cameraSerial.isNotEmpty() && cameraPass.isNotEmpty()) {
            Timber.d("\n\nChecking camera's connection...")
            P2PHandler.getInstance().call(
                viewModel.userId, cameraPass, true, 1, cameraSerial, "", "", 2, cameraSerial, 0
            )
        } else {
            showMessage("Empty ID or Pass")
            requireActivity().finish()
        }
    }

    /**
     * The capture and the end of recording run before P2PHandler.finish, while the stream still
     * exists. After that the receiver is removed from the activity it was registered with, and the
     * captured volume is written back.
     */
    override fun onDestroy() {
        if (isCameraOnline) {
            viewModel.getLastCapture(requireContext(), cameraSerial)
        }
        // This uses the same call as the record button, made only while isRecording is true.
        if (viewModel.isRecording.value == true) {
            viewModel.onScreenRecord(requireContext(), cameraSerial)
        }
        requireActivity().unregisterReceiver(receiver)
        P2PHandler.getInstance().finish()
        viewModel.userVolume?.toInt()?.let { volume ->
            val mAudioManager =
                requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        }
        super.onDestroy()
    }

    override fun onReceiveDirectionAction(action: CameraDirectionAction) {
        viewModel.onPressDirection(action)
    }

    override fun onReceiveZoomAction(action: CameraZoomAction) {
        // The view's current width and height go with the zoom action, so the view model works
        // against the size shown on screen.
        viewModel.onPressZoom(action, binding.p2pView.getmWidth(), binding.p2pView.getmHeight())
    }

    override fun onSpeak(isSpeaking: Boolean) {
        viewModel.onSpeak(isSpeaking)
    }

    override fun onMute(isMute: Boolean) {
        // The state is only re-initialised when it differs from the current LiveData value.
        // Repeating the same state therefore does not touch the volume again.
        if (isMute != viewModel.muteAudio.value) viewModel.initMuteState(isMute)
    }

    override fun onFlip(isFlip: Boolean) {
        viewModel.onFlip(isFlip, cameraSerial, cameraPass)
    }

    override fun onScreenShot() {
        viewModel.onScreenShot(requireContext(), cameraSerial)
    }

    override fun onScreenRecord() {
        viewModel.onScreenRecord(requireContext(), cameraSerial)
    }

    override fun onStreamMode(mode: CameraStreamMode) {
        TODO("Not yet implemented")
    }

    /**
     * A refresh repeats the whole connection sequence, including the device queries.
     */
    override fun onRefresh() {
        startLiveStream()
    }

    /**
     * The when is exhaustive over Image and Video, and the Snackbar action opens that same capture
     * in an external app.
     */
    private fun onSavedFile(file: CameraCapture) {
        val message = when (file) {
            is CameraCapture.Image -> getString(R.string.screenshoot_saved)
            is CameraCapture.Video -> getString(R.string.video_saved)
        }
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.open_)) { openFileUriWithExternalApp(file) }.show()
    }

    private fun setOnRecording(record: Boolean) {
        // Driven by the isRecording LiveData, so the base class's recording UI follows the view
        // model's state rather than the button press.
        if (record) setOnStartRecording() else setOnStopRecording()
    }

}
