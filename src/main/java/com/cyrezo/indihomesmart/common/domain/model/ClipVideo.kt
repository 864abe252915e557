/*
 * Collects cloud video clips in insertion order; getSingleData throws NoSuchElementException when
 * the list is empty.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class ClipVideo(
    val videos: MutableList<VideoCloudData> = mutableListOf()
) {
    fun getSingleData() = videos.first()
    fun isMultipleItem(): Boolean = videos.size > 1
    fun insertItem(item: VideoCloudData) {
        videos.add(item)
    }
}
