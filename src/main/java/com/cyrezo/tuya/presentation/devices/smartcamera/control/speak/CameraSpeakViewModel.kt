/*
 * Starts or toggles the camera audio talk when the user taps speak, first asking for microphone
 * permission if it is not yet granted, and exposes the talk state from the repository.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.control.speak

import android.Manifest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.PermissionResult
import com.cyrezo.indihomesmart.common.domain.usecase.permission.PermissionUseCase
import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CameraSpeakViewModel(
    private val permissionUseCase: PermissionUseCase,
    private val repo: ICameraControlRepository
) : ViewModel() {
    private val permissionResult = permissionUseCase.getLiveData()
    private val permissionRequest =
        listOf(Manifest.permission.RECORD_AUDIO)
    /**
     * Ensures the permission request is made at most once per view model; later taps without a
     * grant do nothing.
     */
    private var hasRequestPermission = false
    val isSpeaking = repo.audioTalkState

    fun onTapSpeak() = viewModelScope.launch {
        // Any result other than all permissions granted, including null, leads to a permission
        // request.
        if (permissionResult.value == PermissionResult.AllPermissionGranted) {
            repo.audioTalk().collect()
        } else {
            requestPermission()
        }
    }

    private fun requestPermission() {
        if (!hasRequestPermission) {
            hasRequestPermission = true
            permissionUseCase.invoke(permissionRequest)
        }
    }
}
