/*
 * Requests a list of Android runtime permissions through Dexter and publishes the outcome on
 * LiveData. Invoking the object starts a check. The listener maps the report to one of three
 * PermissionResult values and posts it to the one MutableLiveData that getLiveData exposes, so
 * callers must observe that LiveData to get results. postValue lets the callback post from any
 * thread.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.permission

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.cyrezo.indihomesmart.common.data.PermissionResult

class PermissionInteractor(private val context: Context) : PermissionUseCase {

    /**
     * Shared by every check, so each result replaces the previous one. If several posts come
     * before the main thread runs, observers may see only the last.
     */
    private val result = MutableLiveData<PermissionResult>()

    override operator fun invoke(requestPermission: List<String>) {
        checkPermission(requestPermission)
    }

    override fun getLiveData(): LiveData<PermissionResult> {
        return result
    }

    private fun checkPermission(requestPermission: List<String>) {
        Dexter.withContext(context)
            .withPermissions(requestPermission)
            .withListener(
                object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            result.postValue(PermissionResult.AllPermissionGranted)
                            return
                        }

                        // Reached only when some permission is not granted. A permanent denial
                        // reports both the granted and the denied lists. A denial that can still
                        // be asked again falls through to Error.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            result.postValue(
                                    PermissionResult.AnyPermissionDenied(
                                            report.grantedPermissionResponses,
                                            report.deniedPermissionResponses
                                    )
                            )
                            return
                        }

                        result.postValue(PermissionResult.Error)
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        // Goes on without showing any rationale, so the system prompt is shown
                        // again.
                        token.continuePermissionRequest()
                    }
                }
            )
            .check()
    }
}
