/*
 * Declares what a camera host screen offers its fragment: the camera's name, brand, cloud status
 * and quality choices; callbacks for actions and quality changes; setters for reported quality,
 * bitrate and online state; loading and error display; a banner slot; and page navigation. It
 * holds no behaviour, so each implementer decides how these calls act.
 */
package com.cyrezo.indihomesmart.common.ui.ipc

import android.view.View
import com.cyrezo.indihomesmart.common.domain.model.CameraQuality

interface IPCActivityInterface {
    fun getCameraFragment(): BaseIPCFragment
    fun getCameraName(): String
    fun getCameraBrand(): String
    val cloudStatus: String
    fun getAvailableQuality(): List<CameraQuality>

    fun onCameraAction(action: CameraAction)
    fun onCameraQualityChange(quality: CameraQuality)
    fun onCloudServiceClicked()

    fun setOnCameraQuality(quality: CameraQuality)
    /**
     * bitrateUnit is nullable, so implementers must cope with a bitrate that comes without a unit.
     */
    fun setOnBitrate(bitrate: Double, bitrateUnit: String?)
    fun setCameraOnline(isOnline: Boolean)

    fun onCameraError(message: String)
    fun showCameraLoading(resId: Int)
    fun hideCameraLoadingProgress()

    fun addBannerView(view: View)

    fun goToPlaybackPage()
    fun goToMultiviewPage()
    fun goToSettingsPage()
}
