/*
 * Models the outcome of a Dexter permission request: all granted, some denied with both response
 * lists kept, or an error carrying no details.
 */
package com.cyrezo.indihomesmart.common.data

import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse

sealed class PermissionResult {
    object AllPermissionGranted : PermissionResult()
    data class AnyPermissionDenied(
        val grantedPermissionResponses: MutableList<PermissionGrantedResponse>,
        val deniedPermissionResponses: MutableList<PermissionDeniedResponse>
    ) : PermissionResult()

    object Error : PermissionResult()
}
