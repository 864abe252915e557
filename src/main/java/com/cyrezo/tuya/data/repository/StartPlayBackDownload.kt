/*
 * Starts a download of a playback time range from the camera into app-specific Movies storage and
 * reports it as a stream of DownloadState values. The start callback emits Start or Error, the
 * progress callback emits Progress, and the finish callback emits Success or Error. The producer
 * stays open until its collector cancels or closes it.
 */
package com.cyrezo.tuya.data.repository

import android.content.Context
import android.os.Environment
import com.cyrezo.tuya.domain.model.DownloadState
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<DownloadState>.startPlayBackDownload(
    repository: IPCPlaybackRepositoryImpl,
    deviceId: String,
    filename: String,
    context: Context,
    startTime: Int,
    stopTime: Int,
) {

    // Every emitted state carries this id, so a device "cam1" and a file "a.mp4" give
    // "cam1-a.mp4".
    val id = "$deviceId-$filename"
    // getExternalFilesDir returns null when external storage is unavailable, and the !! then
    // throws.
    val path =
        context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!.absolutePath + "/$deviceId"
    val folder = File(path)

    if (!folder.exists()) {
        folder.mkdirs()
    }

    // If cameraP2P is null, nothing starts and no state is sent, yet awaitClose still suspends.
    repository.cameraP2P?.startPlayBackDownload(
        startTime,
        stopTime,
        path,
        filename,
        object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                trySend(DownloadState.Start(id))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                trySend(DownloadState.Error(id))
            }
        },
        { _, _, progress, _ ->
            trySend(
                DownloadState.Progress(
                    id,
                    progress
                )
            )
        },
        object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                trySend(DownloadState.Success(id))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                trySend(DownloadState.Error(id))
            }
        }
    )
    // Keeps the callbacks able to send until the flow is cancelled.
    awaitClose()
}
