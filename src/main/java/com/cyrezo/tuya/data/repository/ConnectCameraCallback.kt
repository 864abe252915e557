/*
 * Turns the outcome of a camera connection into a loading state on the repository and a result
 * sent into a producer flow.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import kotlinx.coroutines.channels.ProducerScope

class ConnectCameraCallback(
    private val repository: CameraControlRepository,
    private val scope: ProducerScope<Resource<String>>
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        // The second value, 75, follows the 25 that is posted when the video view is created for
        // an online camera.
        repository.cameraLoading.postValue(Pair(true, 75))
        scope.trySend(Resource.Success("Connect Success"))
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        // Failure resets loading to false with 0, and the sent error carries the SDK's error code.
        repository.cameraLoading.postValue(Pair(false, 0))
        scope.trySend(Resource.Error(errCode, "Koneksi Gagal"))
    }
}
