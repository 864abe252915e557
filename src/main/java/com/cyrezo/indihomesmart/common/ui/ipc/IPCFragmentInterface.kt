/*
 * Declares the calls a camera fragment accepts. Setters configure stream mode, hidden menus, menus
 * enabled while offline, and the flip and mute tools. Handlers cover direction, zoom, refresh,
 * talk, capture and siren input, the start and stop of recording, and showing messages or captured
 * files. Nothing here defines behaviour, so implementers supply it.
 */
package com.cyrezo.indihomesmart.common.ui.ipc

import com.cyrezo.indihomesmart.common.domain.model.CameraCapture
import com.cyrezo.indihomesmart.common.domain.model.CameraMenu
import com.cyrezo.indihomesmart.common.domain.model.CameraStreamMode

interface IPCFragmentInterface {
    fun setStreamMode(streamMode: CameraStreamMode)
    fun setMenuHide(menu: List<CameraMenu>)
    fun setEnableOfflineCameraMenu(menu: List<CameraMenu>)
    fun setToolCameraFlip(isFlip: Boolean)
    fun setToolCameraMute(isSound: Boolean)
    fun setOnCameraTap()

    fun onStreamMode(streamMode: CameraStreamMode)
    /**
     * Direction and zoom input arrive as enum values that each include a RELEASE case, so
     * implementers must handle that case as well as the movement values.
     */
    fun onReceiveDirectionAction(action: CameraDirectionAction)
    fun onReceiveZoomAction(action: CameraZoomAction)
    fun onRefresh()
    fun onMute(isSound: Boolean)
    fun onFlip(isFlip: Boolean)
    fun onSpeak(isSpeaking: Boolean)
    fun onScreenShot()
    fun onScreenRecord()
    fun onSiren(isSirening: Boolean)

    fun setOnStartRecording()
    fun setOnStopRecording()

    fun showMessage(message: String)
    fun openFileUriWithExternalApp(cameraCapture: CameraCapture)
}
