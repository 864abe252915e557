/*
 * Holds the media viewer's event state and playback bookkeeping, and exposes read-only StateFlows
 * for the UI to collect. The delete, share and orientation tap handlers each emit a one-shot state
 * and reset it to Started after 100 ms; close is set directly and never reset. The orientation
 * handler flips the landscape flag only after that reset. deleteFile removes a media file and its
 * sibling .jpg snapshot.
 */
package com.cyrezo.indihomesmart.common.ui.media

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MediaViewerViewModel : ViewModel() {

    private val _state = MutableStateFlow<MediaViewerState>(MediaViewerState.Started)
    val state: StateFlow<MediaViewerState> = _state

    private val _isLandscape = MutableStateFlow(false)
    val isLandspace: StateFlow<Boolean> = _isLandscape

    /**
     * Plain fields that live as long as the ViewModel, so the player can restore its item and
     * position after a configuration change.
     */
    var currentItem = 0
    var duration = 0L
    var playbackPosition: Long = 0L
    var playWhenReady = true

    fun onTapClose() {
        _state.value = MediaViewerState.Close
    }

    fun onTapDelete(uri: Uri) {
        viewModelScope.launch {
            _state.emit(MediaViewerState.Delete(uri))
            // StateFlow skips values equal to the current one, so without this reset a second
            // Delete of the same Uri would not reach collectors.
            delay(100)
            _state.value = MediaViewerState.Started
        }
    }

    fun onTapShare(uri: Uri) {
        viewModelScope.launch {
            _state.emit(MediaViewerState.Share(uri))
            delay(100)
            _state.value = MediaViewerState.Started
        }
    }

    fun onTapOrientationChanged() {
        viewModelScope.launch {
            _state.emit(MediaViewerState.OrientationChange)
            delay(100)
            _state.value = MediaViewerState.Started
            _isLandscape.value = !_isLandscape.value
        }
    }

    /**
     * True for any non-empty path, even if neither file existed; false for null or empty, or if
     * the existing media file could not be deleted.
     */
    fun deleteFile(filePath:String?) : Boolean {
        if ((filePath != null) && ( filePath.isNotEmpty())) {
            val file = File(filePath)
            if (file.exists() && !file.delete()) {
                return false
            }

            // Also remove the .jpg snapshot stored beside the media file
            val filePathSnapshot =
                filePath.substringBeforeLast(".") + ".jpg"
            val fileSnapshot = File(filePathSnapshot)
            if (fileSnapshot.exists()) {
                fileSnapshot.delete()
            }

            return true
        }
        return false
    }
}
