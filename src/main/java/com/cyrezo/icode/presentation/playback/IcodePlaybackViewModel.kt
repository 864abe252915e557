/*
 * Holds the state of a camera playback screen: the camera's identity and credentials set by the
 * screen, mute, loading and failure state, and one-shot click notifications. Each click method
 * posts a new Event(Unit) to its own LiveData, so observers receive one wrapper per click. Mute
 * and loading are ongoing state rather than events. Showing the loader clears any failure message,
 * and onFailed sets a new one, so the two stay paired across retries.
 */
package com.cyrezo.icode.presentation.playback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.p2p.core.P2PHandler
import com.cyrezo.indihomesmart.common.domain.usecase.permission.PermissionUseCase
import com.cyrezo.indihomesmart.common.utils.Event

class IcodePlaybackViewModel(
    private val permissionUseCase: PermissionUseCase
) : ViewModel() {

    /**
     * This is null until setUserVolume stores a value, and it is not exposed as LiveData.
     */
    private var userVolume: Int? = null
    var cameraName = ""
    var cameraId = ""
    var camUserId = ""
    /**
     * The setter stores what P2PHandler.EntryPassword returns for the given text, not the text
     * itself, so reading cameraPass yields that result.
     */
    var cameraPass = ""
        set(value) {
            field = P2PHandler.getInstance().EntryPassword(value)
        }

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * This starts empty and is reset to empty whenever setShowLoading(true) is called.
     */
    private val _failedMessage = MutableLiveData("")
    val failedMessage: LiveData<String> = _failedMessage

    private val _muteAudio: MutableLiveData<Boolean> = MutableLiveData(false)
    val muteAudio: LiveData<Boolean> = _muteAudio

    private val _onRecordClick: MutableLiveData<Event<Unit>> = MutableLiveData()
    val onRecordClick: LiveData<Event<Unit>> = _onRecordClick

    private val _onScreenShotClick: MutableLiveData<Event<Unit>> = MutableLiveData()
    val onScreenShotClick: LiveData<Event<Unit>> = _onScreenShotClick

    private val _onFullScreenClick: MutableLiveData<Event<Unit>> = MutableLiveData()
    val onFullScreenClick: LiveData<Event<Unit>> = _onFullScreenClick

    private val _onCloseClick: MutableLiveData<Event<Unit>> = MutableLiveData()
    val onCloseClick: LiveData<Event<Unit>> = _onCloseClick

    private val _onPreviousDateClick: MutableLiveData<Event<Unit>> = MutableLiveData()
    val onPreviousDateClick: LiveData<Event<Unit>> = _onPreviousDateClick

    private val _onPickDateClick: MutableLiveData<Event<Unit>> = MutableLiveData()
    val onPickDateClick: LiveData<Event<Unit>> = _onPickDateClick

    private val _onNextDateClick: MutableLiveData<Event<Unit>> = MutableLiveData()
    val onNextDateClick: LiveData<Event<Unit>> = _onNextDateClick

    fun getUserVolume(): Int? {
        return userVolume
    }

    fun setUserVolume(userVolume: Int?) {
        this.userVolume = userVolume
    }

    /**
     * postValue applies the value later on the main thread, so this can be called from any thread.
     */
    fun initMuteState(muted: Boolean) {
        _muteAudio.postValue(muted)
    }

    /**
     * A fresh Event is created on each click, so repeated clicks are separate values.
     */
    fun onRecordClick() {
        _onRecordClick.postValue(Event(Unit))
    }

    fun onScreenShotClick() {
        _onScreenShotClick.postValue(Event(Unit))
    }

    fun onFullScreenClick() {
        _onFullScreenClick.postValue(Event(Unit))
    }

    fun onCloseClick() {
        _onCloseClick.postValue(Event(Unit))
    }

    /**
     * This flips the current value and treats null as false, so false becomes true and true
     * becomes false. It assigns value directly, so it must run on the main thread.
     */
    fun toggleMuteAudio() {
        _muteAudio.value = _muteAudio.value != true
    }

    fun onPreviousDateClick() {
        _onPreviousDateClick.postValue(Event(Unit))
    }

    fun onPickDateClick() {
        _onPickDateClick.postValue(Event(Unit))
    }

    fun onNextDateClick() {
        _onNextDateClick.postValue(Event(Unit))
    }

    /**
     * Both assignments set value directly, so this must run on the main thread. Starting to load
     * clears the failure message; stopping leaves it unchanged.
     */
    fun setShowLoading(showing: Boolean) {
        _isLoading.value = showing
        if (showing) _failedMessage.value = ""
    }

    /**
     * The message is posted, so this can be called from any thread. It stays until
     * setShowLoading(true) clears it.
     */
    fun onFailed(message: String) {
        _failedMessage.postValue(message)
    }
}
