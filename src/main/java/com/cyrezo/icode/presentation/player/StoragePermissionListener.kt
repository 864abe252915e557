/*
 * Acts on a storage permission result for one of two player actions chosen by from. When every
 * requested permission is granted, the capture case builds a timestamped JPEG name in a Photos
 * folder under the app's external files directory, creating the folder if absent. It then
 * registers that location with P2PHandler, stores the full path on the activity and calls
 * captureScreen. The record case toggles recording based on the view model's isOnRecording flag.
 */
package com.cyrezo.icode.presentation.player

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.p2p.core.P2PHandler

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

class StoragePermissionListener(
        private val from: String,
        private val activity: IcodePlayerActivity
) : MultiplePermissionsListener {

    /**
     * These are the accepted values of from; any other value makes a granted result do nothing.
     */
    companion object {
        /**
         * Constant to specify the capture case for this listener
         */
        const val CAPTURE = "capture"

        /**
         * Constant to specify the video recording case for this listener
         */
        const val RECORD = "record"
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        // A null report or any denied permission skips both actions.
        if (report != null && report.areAllPermissionsGranted()) {
            when (from) {
                CAPTURE -> {
                    val now = System.currentTimeMillis()
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    val path = "${activity.getExternalFilesDir(null)?.path}${File.separator}Photos"
                    val f = File(path)
                    if (!f.exists()) {
                        val isMakeDir = f.mkdirs()
                        Timber.e("make dir: $isMakeDir")
                    }
                    Timber.e(path)
                    // The timestamp has one-second resolution, so two captures from one camera
                    // within the same second get the same file name.
                    val fileName = "${format.format(Date(now))}_ICODE_IPC_${activity.viewModel.cameraId}.jpg"
                    P2PHandler.getInstance().setScreenShotpath(path, fileName)
                    activity.thumbnailPath = "$path${File.separator}$fileName"
                    activity.captureScreen(-1)
                }
                RECORD -> {
                    // Only true counts as recording; false or null starts a new recording.
                    if (activity.viewModel.isOnRecording.value == true) {
                        activity.stopVideoRecording()
                    } else {
                        activity.startVideoRecording()
                    }
                }
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(permission: MutableList<PermissionRequest>?, token: PermissionToken?) {
        token?.continuePermissionRequest()
    }
}
