/*
 * A sealed, fixed set of gallery menu entries, each holding a title string resource id and an
 * image drawable resource id. Serializable lets an entry be placed in Intent or Bundle extras.
 */
package com.cyrezo.indihomesmart.common.ui.gallerymenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cyrezo.indihomesmart.common.R
import java.io.Serializable

sealed class GalleryMenuItem(
        @StringRes val titleResId: Int,
        @DrawableRes val drawableResId: Int
): Serializable {
    object Photos: GalleryMenuItem(
            titleResId = R.string.gallery_photos,
            drawableResId = R.drawable.img_gallery_photos
    )
    object Videos: GalleryMenuItem(
            titleResId = R.string.gallery_videos,
            drawableResId = R.drawable.img_gallery_videos
    )
}
