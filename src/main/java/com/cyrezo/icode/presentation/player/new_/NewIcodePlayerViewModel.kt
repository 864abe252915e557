/*
 * Backs a player screen by exposing observable state for bitrate, video quality, playback taps and
 * missing-privilege notices, plus a flow that signals when video can start. Bitrate polling loops
 * on the main-thread handler: startGetBitrate posts the runnable after three seconds, the runnable
 * reposts itself, and destroyGetBitrate stops it. The receiver only delivers the ready signal once
 * registered.
 */
package com.cyrezo.icode.presentation.player.new_

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.p2p.core.P2PHandler
import com.cyrezo.indihomesmart.common.utils.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class NewIcodePlayerViewModel : ViewModel() {
    private val _noPrivilegeFeature = MutableLiveData<String>("")
    val noPrivilegeFeature: LiveData<String> = _noPrivilegeFeature

    private val _bitrate = MutableLiveData<Int>()
    val bitrate: LiveData<Int> = _bitrate

    private val _onPlaybackClick = MutableLiveData<Event<Unit>>()
    val onPlaybackClick: LiveData<Event<Unit>> = _onPlaybackClick

    private val _videoQuality = MutableLiveData(0)
    val videoQuality: LiveData<Int> = _videoQuality

    val vSendRendNotify = MutableLiveData<Pair<Int, Int>>()
    var privilege: ArrayList<String> = ArrayList()

    var hasSdCard: Boolean = false
    private val _onReadyToStartVideo = MutableSharedFlow<Boolean>()
    val onReadyToStartVideo: SharedFlow<Boolean> = _onReadyToStartVideo
    /**
     * Counts ready broadcasts and is never reset here, so this instance ignores every broadcast
     * after the first.
     */
    private var hitCount = 0
    val handler = Handler(Looper.getMainLooper())

    // Publishes the current bitrate and reschedules itself
    val runnable = Runnable {
        _bitrate.postValue(P2PHandler.getInstance().avBytesPerSec)
        startGetBitrate()
    }

    val baseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            if (intent?.action == "com.p2p.core.P2P_WINDOW_READY_TO_START") {
                // Only the first ready broadcast triggers the video start
                hitCount++
                if (hitCount > 1) return
                viewModelScope.launch {
                    // The flow has no replay, so an emission made while nothing collects is lost.
                    _onReadyToStartVideo.emit(true)
                }
                Timber.tag("P2P_WINDOW_READY_TO_START")
            }
        }
    }

    fun onClickPlayback() {
        // An empty privilege list means no restriction; otherwise the list must contain
        // "playback", or the tap posts "Rekaman" instead of raising the event.
        if (privilege.isNotEmpty()) {
            if (!privilege.contains("playback")) {
                _noPrivilegeFeature.value = "Rekaman"
                return
            }
        }
        if (hasSdCard) P2PHandler.getInstance().reject()
        _onPlaybackClick.value = Event(Unit)
    }

    fun startGetBitrate() {
        handler.postDelayed(runnable, 3000)
    }

    fun destroyGetBitrate() {
        // Removes every pending post of the runnable, which ends the polling loop.
        handler.removeCallbacks(runnable)
    }

    fun setVideoQuality(quality: Int) {
        P2PHandler.getInstance().setVideoMode(quality)
        // postValue allows calls from any thread, but observers see the new value later.
        _videoQuality.postValue(quality)
    }
}
