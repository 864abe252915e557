/*
 * Two gallery media kinds, each with a display label.
 */
package com.cyrezo.indihomesmart.common.ui.gallery

enum class GalleryType(val text: String) {
    PHOTOS("Photos"),
    VIDEOS("Videos")
}
