/*
 * Dexter listener for location permissions that, once the check completes, passes the activity's
 * fused location client and camera name to the view model.
 */
package com.cyrezo.icode.presentation.player

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class LocationPermissionListener(
        private val activity: IcodePlayerActivity
) : MultiplePermissionsListener {

    /**
     * The report is never read, so this runs whether permissions were granted or denied.
     */
    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        activity.viewModel.setFusedLocation(
                activity.fusedLocationClient,
                activity.deviceInfo.cameraName,
                )
    }

    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest?>?, token: PermissionToken?) {
        token?.continuePermissionRequest()
    }
}
