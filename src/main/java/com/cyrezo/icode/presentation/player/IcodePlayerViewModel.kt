/*
 * Keeps the UI state of a camera live-view screen and turns user actions into state changes and
 * calls on the P2PHandler singleton. Each private MutableLiveData is exposed read-only, and the
 * click handlers flip these flags. The PTZ, talk and zoom panels hide the extra controls until
 * onClickCtrlBack restores them. Feature clicks are gated by the privilege list, recording drives
 * a one-second Timer that formats elapsed time, and setFusedLocation reads the last device
 * location and reverse-geocodes it in viewModelScope. Most setters assign value and so must run on
 * the main thread, while the timer and a few resets use postValue.
 */
package com.cyrezo.icode.presentation.player

import android.content.res.Configuration
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import com.p2p.core.P2PHandler
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.utils.Event
import java.net.Inet4Address
import java.net.NetworkInterface
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class IcodePlayerViewModel(val user: UserData) : ViewModel() {

    var hasSdCard = false

    var userVolume: Int? = null

    var cameraId = ""
    var camUserId = ""
    var cameraName = ""
    var cameraPass = ""
        set(value) {
            // The property never holds the raw text: each assignment stores what EntryPassword
            // returns for it, and that stored value is what toggleFlipCamera passes on.
            field = P2PHandler.getInstance().EntryPassword(value)
        }

    /**
     * Filled only by setFusedLocation after a location is read; they stay 0.0 and 0F if that
     * fails.
     */
    internal var lat = 0.0
    internal var lng = 0.0
    internal var accuracy = 0F

    /**
     * An empty list means no restriction: every feature click below goes through when it holds
     * nothing.
     */
    var privilege = ArrayList<String>()

    private val _screenOrientation = MutableLiveData(Configuration.ORIENTATION_PORTRAIT)
    val screenOrientation: LiveData<Int> get() = _screenOrientation

    private val _controlEnabled = MutableLiveData(false)
    val controlEnabled: LiveData<Boolean> get() = _controlEnabled

    private val _showControlExtra = MutableLiveData(true)
    val showControlExtra: LiveData<Boolean> get() = _showControlExtra

    private val _showQualityChooser = MutableLiveData(false)
    val showQualityChooser: LiveData<Boolean> get() = _showQualityChooser

    private val _videoQuality = MutableLiveData("AUTO")
    val videoQuality: LiveData<String> get() = _videoQuality

    private val _flipCamera = MutableLiveData(false)
    val flipCamera: LiveData<Boolean> get() = _flipCamera

    private val _muteAudio = MutableLiveData(false)
    val muteAudio: LiveData<Boolean> get() = _muteAudio

    fun initMuteState(muted: Boolean) {
        // postValue lets this run off the main thread, but the value lands later, so a
        // toggleMuteAudio made on the main thread before then is overwritten.
        _muteAudio.postValue(muted)
    }

    private val _isLoading = MutableLiveData(true)
    val isLoading: LiveData<Boolean> get() = _isLoading

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = _errorMessage

    var recordingPath = ""
    private val _onClickRecord = MutableLiveData<Event<Unit>>()
    val onClickRecord: LiveData<Event<Unit>> get() = _onClickRecord
    private var recordingTimer = Timer("recording")
    private val _recordingTimerStr = MutableLiveData<String>()
    val recordingTimerStr: LiveData<String> get() = _recordingTimerStr
    private val _isOnRecording = MutableLiveData(false)
    val isOnRecording: LiveData<Boolean> get() = _isOnRecording

    private val _onClickCapture = MutableLiveData<Event<Unit>>()
    val onClickCapture: LiveData<Event<Unit>> get() = _onClickCapture

    private val _isOnPtz = MutableLiveData(false)
    val isOnPtz: LiveData<Boolean> get() = _isOnPtz

    private val _isOnTalk = MutableLiveData(false)
    val isOnTalk: LiveData<Boolean> get() = _isOnTalk

    private val _isOnZoom = MutableLiveData(false)
    val isOnZoom: LiveData<Boolean> get() = _isOnZoom

    private val _onPlaybackClick = MutableLiveData<Event<Unit>>()
    val onPlaybackClick: LiveData<Event<Unit>> get() = _onPlaybackClick

    private val _noPrivilegeFeature = MutableLiveData("")
    val noPrivilegeFeature: LiveData<String> get() = _noPrivilegeFeature

    /**
     * Closes whichever panel is open and brings the extra controls back; every flag is reset, so
     * the caller needs no knowledge of which panel was open.
     */
    fun onClickCtrlBack() {
        _isOnPtz.value = false
        _isOnTalk.value = false
        _isOnZoom.value = false
        _showQualityChooser.value = false
        _showControlExtra.value = true
    }

    fun toggleQualityChooser() {
        // The two flags are kept opposite: opening the chooser hides the extra controls and
        // closing it shows them again. A null chooser value counts as closed.
        _showQualityChooser.value = _showQualityChooser.value != true
        _showControlExtra.value = _showQualityChooser.value != true
    }

    fun setVideoQuality(quality: Int) {
        P2PHandler.getInstance().setVideoMode(quality)

        // Code 5 shows SD, 7 shows HD, and any other code, e.g. 3, shows AUTO; the code itself is
        // still sent to the handler first. The toggle after it closes the chooser that was open
        // for the choice.
        when (quality) {
            5 -> _videoQuality.value = "SD"
            7 -> _videoQuality.value = "HD"
            else -> _videoQuality.value = "AUTO"
        }

        toggleQualityChooser()
    }

    fun toggleFlipCamera() {
        // The mode argument is taken from the flag before it is toggled: 1 when currently flipped,
        // 0 otherwise.
        P2PHandler.getInstance().setImageReverse(
            cameraId, cameraPass, if (flipCamera.value == true) 1 else 0, 0
        )
        _flipCamera.value = flipCamera.value != true
    }

    fun onClickFullScreen() {
        // Switching orientation restarts the load state, so the UI shows loading again until
        // onPlayerStarted or onPlayerError settles it.
        _screenOrientation.value = if (_screenOrientation.value == Configuration.ORIENTATION_PORTRAIT) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT

        _isLoading.value = true
        _errorMessage.value = ""
    }

    fun onRefresh() {
        _errorMessage.value = ""
        _isLoading.value = true
    }

    fun onPlayerStarted() {
        // Controls stay disabled for one second after start; the coroutine lives in
        // viewModelScope, so it is dropped if the ViewModel is cleared first.
        viewModelScope.launch {
            delay(1000)

            _isLoading.value = false
            _controlEnabled.value = true
        }
    }

    fun onRecordingStarted() {
        // A cancelled java.util.Timer can't take new tasks, so the old one is cancelled and a
        // fresh one built on every start; this also keeps two tickers from running at once.
        recordingTimer.cancel()
        recordingTimer = Timer("recording")
        recordingTimer.scheduleAtFixedRate(object : TimerTask() {
            // Captured once when the task is created, so elapsed time counts from this start.
            val baseTimer = SystemClock.elapsedRealtime()
            override fun run() {
                val totalSeconds = ((SystemClock.elapsedRealtime() - baseTimer) / 1000).toInt()

                // Hours, minutes and seconds are each zero-padded to two digits: 3725 seconds
                // gives 01:02:05. Hours above 99 just print more digits.
                val timerStr = "${DecimalFormat("00").format(totalSeconds / 3600)}:${
                    DecimalFormat(
                        "00"
                    ).format((totalSeconds % 3600 / 60))
                }:${DecimalFormat("00").format(totalSeconds % 60)}"

                // run executes on the timer thread, so postValue is needed; assigning value here
                // would throw off the main thread.
                _recordingTimerStr.postValue(timerStr)
            }
        }, 0, 1000)

        _isOnRecording.value = true
    }

    fun onRecordingStopped() {
        // The Timer stays cancelled; the next onRecordingStarted replaces it.
        recordingTimer.cancel()

        _isOnRecording.value = false
    }

    override fun onCleared() {
        // Stops the timer thread so it doesn't keep posting after the ViewModel is gone.
        recordingTimer.cancel()
        super.onCleared()
    }

    fun toggleMuteAudio() {
        _muteAudio.value = _muteAudio.value != true
    }

    fun onClickCapture() {
        // A new Event on each click makes every tap a distinct value for observers.
        _onClickCapture.value = Event(Unit)
    }

    fun onClickRecord() {
        _onClickRecord.value = Event(Unit)
    }

    fun onClickPtz() {
        // Allowed when no privileges are listed or when "ptz" is among them; otherwise only the
        // feature label is published for the UI to report. The talk, zoom and playback handlers
        // follow the same rule with their own keys.
        if (privilege.isEmpty() || privilege.contains("ptz")) {
            _showControlExtra.value = false
            _isOnPtz.value = true
        } else {
            _noPrivilegeFeature.value = "Pan-Tilt"
        }
    }

    fun onClickTalk() {
        if (privilege.isEmpty() || privilege.contains("speak")) {
            _showControlExtra.value = false
            _isOnTalk.value = true
        } else {
            _noPrivilegeFeature.value = "Bicara"
        }
    }

    fun onClickZoom() {
        if (privilege.isEmpty() || privilege.contains("zoom")) {
            _showControlExtra.value = false
            _isOnZoom.value = true
        } else {
            _noPrivilegeFeature.value = "Zoom"
        }
    }

    fun onClickPlayback() {
        if (privilege.isEmpty() || privilege.contains("playback")) {
            if (hasSdCard) {
                // With an SD card present, reject is called on the handler before the playback
                // event is sent.
                P2PHandler.getInstance().reject()
            }

            _onPlaybackClick.value = Event(Unit)
        } else {
            _noPrivilegeFeature.value = "Rekaman"
        }
    }

    fun onPlayerError(message: String) {
        _isLoading.value = false
        // Loading ends and the message gets a fixed hint on a second line.
        _errorMessage.value = "$message\nTarik ke bawah untuk memuat ulang."
    }

    fun setFusedLocation(fusedLocationClient: FusedLocationProviderClient, cameraName: String) {
        viewModelScope.launch {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // A model that already starts with the maker name is used as is, e.g. maker X and
            // model "X 5" give "X 5" rather than "X X 5".
            val deviceName = if (model.startsWith(manufacturer)) {
                model
            } else {
                "$manufacturer $model"
            }

            var address: String?
            try {
                // The task is awaited off the main thread. A failed task or a missing location
                // fails when it is read. Both cases land in the catch below.
                val location = withContext(Dispatchers.IO) { Tasks.await(fusedLocationClient.lastLocation) }

                lat = location.latitude
                lng = location.longitude
                accuracy = location.accuracy

                address = run {
                    // The client is cast to GoogleApi to reach an application context; a client of
                    // another type throws here and falls to the catch.
                    val geocoder =
                        Geocoder(
                            (fusedLocationClient as GoogleApi<*>).applicationContext,
                            Locale.getDefault()
                        )

                    var addresses = mutableListOf<Address>()

                    // From API 33 the listener form of getFromLocation is used and bridged into
                    // the coroutine; an error resumes with an empty list, giving an empty address
                    // rather than the catch text.
                    if (Build.VERSION.SDK_INT >= 33) {
                        addresses = suspendCancellableCoroutine { cont ->
                            geocoder.getFromLocation(
                                location.latitude,
                                location.longitude,
                                1,
                                object : Geocoder.GeocodeListener {
                                    override fun onGeocode(list: MutableList<Address>) {
                                        cont.resume(list)
                                    }

                                    override fun onError(errorMessage: String?) {
                                        cont.resume(mutableListOf())
                                    }
                                }
                            )
                        }
                    } else {
                        // Before API 33 only the blocking call exists, so it runs on the IO
                        // dispatcher.
                        addresses = withContext(Dispatchers.IO) {
                            geocoder.getFromLocation(location.latitude, location.longitude, 1) as MutableList<Address>
                        }
                    }

                    // Only one result is requested; its subAdminArea may be null, which makes the
                    // address null.
                    if (addresses.isNotEmpty()) {
                        return@run addresses[0].subAdminArea
                    } else {
                        return@run ""
                    }
                }
            } catch (ex: Throwable) {
                // Any failure from the location read, the cast or the geocoder ends here with a
                // fixed text.
                address = "Lokasi tidak diketahui"
            }

            val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())

            val ip = getIpv4HostAddress()
        }
    }

    // First non-loopback IPv4 address of any network interface, or "" if none.
    internal fun getIpv4HostAddress(): String {
        NetworkInterface.getNetworkInterfaces()?.toList()?.map { networkInterface ->
            networkInterface.inetAddresses?.toList()?.find {
                // The return inside let leaves the whole function, since map is inline, so the
                // first match ends the scan.
                !it.isLoopbackAddress && it is Inet4Address
            }?.let { return it.hostAddress ?: "" }
        }
        return ""
    }

    fun noPrivilegeFeatureShowed() {
        // Clears the label back to its initial empty value; postValue lets this be called from any
        // thread.
        _noPrivilegeFeature.postValue("")
    }
}
