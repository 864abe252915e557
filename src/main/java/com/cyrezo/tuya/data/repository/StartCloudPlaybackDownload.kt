/*
 * Downloads a time range of cloud recording into a per-device movies folder and streams
 * DownloadState on this producer scope. The start, progress and completion callbacks all tag their
 * states with one shared id, and the call suspends until the channel closes.
 */
package com.cyrezo.tuya.data.repository

import android.content.Context
import android.os.Environment
import com.cyrezo.tuya.domain.model.DownloadState
import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<DownloadState>.startCloudPlayBackDownload(
  deviceId: String,
  filename: String,
  context: Context,
  repository: IPCPlaybackRepositoryImpl,
  startTime: Int,
  stopTime: Int
) {
  // For example, device "d1" and file "a.mp4" give the id "d1-a.mp4".
  val downloadId ="$deviceId-$filename"

  val storageFolderFile = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
  // The !! throws if getExternalFilesDir returns null, which happens when shared storage is
  // unavailable.
  val storageFolderPath = "${storageFolderFile!!.absolutePath}/$deviceId"

  val path = File(storageFolderPath)
  // mkdirs creates any missing parent folders, and its result is not checked.
  if (!path.exists()) {
    path.mkdirs()
  }

  // Int times are widened to Long. If mCameraCloud is null, nothing is sent and the flow waits for
  // cancellation.
  repository.mCameraCloud?.startCloudDataDownload(
    startTime.toLong(),
    stopTime.toLong(),
    storageFolderPath,
    filename,
    DownloadStartCallback(
      scope = this,
      id = downloadId
    ),
    { _, _, process, _ ->
      this.trySend(
        DownloadState.Progress(
          downloadId,
          process
        )
      )
    },
    DownloadCompleteCallback(
      scope = this,
      id = downloadId
    )
  )

  // Keeps the scope open so the callbacks can still send. The close action does nothing.
  awaitClose(DownloadCloseAction)
}
