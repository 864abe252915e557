/*
 * Once the video view is created, binds it to the P2P camera and sets the repository's loading
 * state according to whether the camera is online.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.tuya.domain.model.CameraData
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback

class InitDeviceVideoViewCallback(
    private val camera: ITuyaSmartCameraP2P<Any>,
    private val cameraData: CameraData,
    private val repository: CameraControlRepository
) : AbsVideoViewCallback() {
    override fun onCreated(view: Any?) {
        super.onCreated(view)
        camera.generateCameraView(view)
        // An offline camera posts loading false with 0, and an online one posts true with 25.
        if (!cameraData.isOnline) {
            repository.cameraLoading.postValue(Pair(false, 0))
        } else {
            repository.cameraLoading.postValue(Pair(true, 25))
        }
    }
}
