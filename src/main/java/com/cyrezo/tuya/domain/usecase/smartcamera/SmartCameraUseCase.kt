/*
 * Declares the camera operations a screen needs: set up a camera view, pause and resume it, list
 * the cameras, and release resources. Setup and resume return a Flow of CameraViewData, while
 * pause and resume also accept lists of device data and views.
 */
package com.cyrezo.tuya.domain.usecase.smartcamera

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.CameraViewData
import com.tuya.smart.camera.middleware.widget.TuyaCameraView

import kotlinx.coroutines.flow.Flow

/**
 * Every member except onDestroy is a suspend function and must be called from a coroutine;
 * onDestroy can be called directly.
 */
interface SmartCameraUseCase {
    suspend fun init(
        deviceInfo: CameraViewData,
        tuyaCameraView: TuyaCameraView
    ): Flow<CameraViewData>
    suspend fun onPause(devicesInfo: List<CameraViewData>, cameraViews: List<TuyaCameraView>)
    suspend fun onResume(
        deviceInfo: CameraViewData,
        tuyaCameraView: TuyaCameraView
    ): Flow<CameraViewData>

    suspend fun onResume(
        devicesInfo: List<CameraViewData>,
        cameraViews: List<TuyaCameraView>
    ): Flow<CameraViewData>

    /**
     * The list is wrapped in Resource, so callers read the success or failure state before using
     * the cameras.
     */
    suspend fun getCameras(): Flow<Resource<List<CameraViewData>>>
    fun onDestroy()
}
