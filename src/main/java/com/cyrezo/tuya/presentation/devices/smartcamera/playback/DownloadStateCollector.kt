/*
 * Reports a video download's progress to the user through toasts, a notification and a snackbar.
 * Each DownloadState subtype carries an id, and every stage passes it to getDownloadChannel, so
 * start, progress and completion are built for the same download. Errors are handed to the
 * activity, and any other state is ignored.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import android.content.Intent
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.common.ui.gallery.GalleryActivity
import com.cyrezo.indihomesmart.common.ui.gallery.GalleryType
import com.cyrezo.tuya.R
import com.cyrezo.tuya.domain.model.DownloadState

import kotlinx.coroutines.flow.FlowCollector

internal class DownloadStateCollector(
    private val activity: TuyaIPCPlaybackActivity,
) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {
        when (value) {
            is DownloadState.Start -> {
                Toast.makeText(activity, activity.getString(R.string.downloading_video), Toast.LENGTH_SHORT).show()
                // Marked ongoing while the download runs; the Progress branch below rebuilds it
                // with the current progress.
                activity.notificationUtils.sendNotification(
                    activity,
                    null,
                    activity.notificationUtils.getDownloadChannel(
                        value.id,
                        activity.getString(R.string.downloading_video),
                        onGoing = true,
                    ),
                )
            }
            is DownloadState.Progress -> {
                activity.notificationUtils.sendNotification(
                    activity,
                    null,
                    activity.notificationUtils.getDownloadChannel(
                        value.id,
                        activity.getString(R.string.downloading_video),
                        onGoing = true,
                        progress = value.progress,
                    ),
                )
            }
            is DownloadState.Success -> {
                // Built once so the snackbar action and the completion notification open the same
                // gallery of this device's videos.
                val intent = Intent(activity, GalleryActivity::class.java)
                intent.putExtra("title", "Playback Video Downloaded")
                intent.putExtra("message", "Download complete. See Gallery")
                intent.putExtra("extra_gallery_type", GalleryType.VIDEOS)
                intent.putExtra("extra_device_id", activity.deviceId)
                Snackbar.make(
                    activity.viewBinding.root,
                    activity.getString(R.string.download_video_success),
                    Snackbar.LENGTH_LONG,
                ).setAction(activity.getString(R.string.open_)) {
                    activity.startActivity(intent)
                }.show()
                // Unlike the earlier stages, this one passes onGoing = false and no text, and it
                // attaches the gallery intent to open.
                activity.notificationUtils.sendNotification(
                    activity,
                    intent,
                    activity.notificationUtils.getDownloadChannel(value.id, onGoing = false),
                )
            }
            is DownloadState.Error -> {
                // Error handling for this id is left entirely to the activity.
                activity.onDownloadError(value.id)
            }
            else -> {}
        }
    }
}
