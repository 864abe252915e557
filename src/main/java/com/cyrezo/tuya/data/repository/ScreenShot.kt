/*
 * Takes a snapshot of playback into a per-device picture folder and reports the result through
 * ScreenShotCallback on this producer scope. Cloud playback uses the repository's cloud camera,
 * and every other resource uses its P2P camera. The call then suspends until the channel closes.
 */
package com.cyrezo.tuya.data.repository

import android.content.Context
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.PlaybackResource
import com.cyrezo.indihomesmart.common.utils.getPictureScopedStorageFolderPath
import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Resource<String>>.screenShot(
  context: Context,
  deviceId: String,
  playbackResource: PlaybackResource,
  repository: IPCPlaybackRepositoryImpl
) {
  // The folder is keyed by deviceId, so each device's snapshots are kept apart.
  val screenShotPath = context.getPictureScopedStorageFolderPath(deviceId)

  val path = File(screenShotPath)
  // mkdirs also creates missing parent folders, and its result is not checked.
  if (!path.exists()) {
    path.mkdirs()
  }
  val screenShotCallback = ScreenShotCallback(this)

  when (playbackResource) {
    PlaybackResource.CLOUD -> {
      // If the camera object is null, no snapshot starts and nothing is sent, so the flow stays
      // open until the collector cancels it.
      repository.mCameraCloud
        ?.snapshot("${path.absolutePath}${File.separator}", screenShotCallback)
    }
    else -> {
      repository.cameraP2P
        ?.snapshot("${path.absolutePath}${File.separator}", context, screenShotCallback)
    }
  }

  // Keeps the scope alive so the callback can still send. The close action does nothing.
  awaitClose(ScreenShotCloseAction)
}
