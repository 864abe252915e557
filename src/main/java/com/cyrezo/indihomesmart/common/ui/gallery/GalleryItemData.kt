/*
 * Models gallery rows: a date header, or a photo or video with its uri, optional thumbnail, path
 * and selection flags.
 */
package com.cyrezo.indihomesmart.common.ui.gallery

import android.graphics.Bitmap
import android.net.Uri

sealed class GalleryItemData {

    class Header(val date: String) : GalleryItemData()

    /**
     * isSelectedEnabled and isSelected are var because GalleryAdapter changes them in place.
     */
    class Photo(
        val uri: Uri,
        val bitmap: Bitmap?,
        val path: String,
        var lastModified: Long,
        var isSelectedEnabled: Boolean = false,
        var isSelected: Boolean = false,
    ) : GalleryItemData()

    class Video(
        val uri: Uri,
        val bitmap: Bitmap?,
        val duration: String,
        val path: String,
        var lastModified: Long,
        var isSelectedEnabled: Boolean = false,
        var isSelected: Boolean = false,
    ) : GalleryItemData()
}
