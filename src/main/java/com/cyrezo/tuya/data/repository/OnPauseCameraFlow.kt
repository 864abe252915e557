/*
 * Pauses the camera view and tears down the P2P session, sending each operation's outcome into the
 * producer flow. Preview is stopped only when the repository marks it started; then the listener
 * is removed and a disconnect is requested. The function then suspends until the flow closes.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.widget.TuyaCameraView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import timber.log.Timber

internal suspend fun ProducerScope<Resource<String>>.onPauseCamera(
    cameraView: TuyaCameraView,
    repository: CameraControlRepository
) {
    val scope = this
    cameraView.onPause()
    // With no cameraP2P, nothing is stopped or disconnected and no result is sent; the function
    // goes straight to waiting for close.
    repository.cameraP2P?.let { cameraP2P ->
        if (repository.isCameraStarted) {
            cameraP2P.stopPreview(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    Timber.d("IPC == Stop Preview Success")
                    scope.trySend(Resource.Success("Stop Preview Success"))
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Timber.d("IPC == Stop Preview Failure")
                    scope.trySend(Resource.Error(errCode, "Stop Preview Failure"))
                }
            })
            repository.isCameraStarted = false
        }
        cameraP2P.removeOnP2PCameraListener()
        cameraP2P.disconnect(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                Timber.d("IPC == Disconnect Success")
                scope.trySend(Resource.Success("Disconnect Success"))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                scope.trySend(Resource.Error(errCode, "Disconnect Failure"))
            }
        })
    }
    // Keeps the producer open so that stop and disconnect callbacks arriving later can still send
    // into it. The repository's onDestroy runs only once the flow is closed or cancelled.
    awaitClose { repository.onDestroy() }
}
