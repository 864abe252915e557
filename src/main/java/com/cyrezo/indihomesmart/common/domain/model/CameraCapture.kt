/*
 * Wraps a captured media file as either an Image or a Video. Each carries a Uri and a path string,
 * and the sealed hierarchy lets a when over it be exhaustive.
 */
package com.cyrezo.indihomesmart.common.domain.model

import android.net.Uri

sealed class CameraCapture(val uri: Uri, val path: String) {
    class Image(uri: Uri, path: String) : CameraCapture(uri, path)
    class Video(uri: Uri, path: String) : CameraCapture(uri, path)
}
