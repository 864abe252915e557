/*
 * Handles each speak tap. If the use case's live data already holds AllPermissionGranted, it posts
 * true to speakPermission. Otherwise it starts a microphone permission request through the use
 * case.
 */
package com.cyrezo.indihomesmart.common.ui.ipc.control.speak

import android.Manifest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.PermissionResult
import com.cyrezo.indihomesmart.common.domain.usecase.permission.PermissionUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CameraSpeakViewModel(
    private val permissionUseCase: PermissionUseCase
) : ViewModel() {

    private var hasRequestPermission: Boolean = false
    /**
     * Nothing here observes this, so a grant from the request only takes effect when the user taps
     * again.
     */
    private val permissionResult = permissionUseCase.getLiveData()

    private val _speakPermission = MutableLiveData<Boolean>()
    val speakPermission: LiveData<Boolean> = _speakPermission

    private val permissionRequest = listOf(
        Manifest.permission.RECORD_AUDIO
    )

    fun onTapSpeak(): Job = viewModelScope.launch {
        // The value is read at tap time; if it is null or any result other than
        // AllPermissionGranted, a request is made instead.
        if (permissionResult.value == PermissionResult.AllPermissionGranted) {
            _speakPermission.postValue(true)
        } else {
            requestPermission()
        }
    }

    // Asks for the microphone permission at most once per view model
    private fun requestPermission() {
        if (!hasRequestPermission) {
            hasRequestPermission = true
            permissionUseCase(permissionRequest)
        }
    }

}
