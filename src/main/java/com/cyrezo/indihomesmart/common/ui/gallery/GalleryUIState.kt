/*
 * States of a gallery screen: loading, success, error, permission granted, or permissions denied
 * with Dexter's responses.
 */
package com.cyrezo.indihomesmart.common.ui.gallery

import com.karumi.dexter.listener.PermissionDeniedResponse

sealed class GalleryUIState {
    object Success : GalleryUIState()
    object Error : GalleryUIState()
    object Loading : GalleryUIState()
    object PermissionGranted : GalleryUIState()
    data class ShowPermissionDeniedDialog(val result: List<PermissionDeniedResponse>) :
        GalleryUIState()
}
