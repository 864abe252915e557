/*
 * Closed set of viewer states: three singleton signals, plus Delete and Share, which carry the
 * media Uri they act on.
 */
package com.cyrezo.indihomesmart.common.ui.media

import android.net.Uri

sealed class MediaViewerState {
    object Started : MediaViewerState()
    object Close : MediaViewerState()
    data class Delete(val uri: Uri) : MediaViewerState()
    data class Share(val uri: Uri) : MediaViewerState()
    object OrientationChange : MediaViewerState()
}
