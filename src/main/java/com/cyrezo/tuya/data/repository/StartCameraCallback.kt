/*
 * Callback for starting the camera preview. On success it marks the camera started, calls the
 * repository's P2P state update and posts loading as true with 100. It then schedules a reset to
 * not loading after one second and sends Success. On failure it clears the started flag, posts not
 * loading at once and sends Error with the SDK code.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask

class StartCameraCallback(
    private val repository: CameraControlRepository,
    private val scope: ProducerScope<Resource<String>>
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        Timber.d("IPC == Preview Started")
        repository.isCameraStarted = true
        repository.updateCameraP2PState()
        repository.cameraLoading.postValue(Pair(true, 100))
        // Hide the loading indicator a second after the preview starts
        val timer = Timer()
        val resetTask = PreviewLoadingResetTask(repository)
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    resetTask.run()
                } finally {
                    // Cancelling in finally ends the timer thread even if the reset throws.
                    timer.cancel()
                }
            }
        }, 1000)
        scope.trySend(Resource.Success("Preview Started"))
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Timber.d("IPC == Preview Failure")
        // No delayed reset is needed here because loading is cleared immediately.
        repository.isCameraStarted = false
        repository.cameraLoading.postValue(Pair(false, 0))
        scope.trySend(Resource.Error(errCode, "Preview Failed"))
    }
}
