/*
 * Mutable list of TimePieceBean entries read by first item or index and extended by appending.
 */
package com.cyrezo.tuya.domain.model

import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean

data class PlaybackData(
    val timePieceBean: MutableList<TimePieceBean>
) {
    /**
     * Throws NoSuchElementException when the list is empty.
     */
    val singleData get() = timePieceBean.first()
    fun getChild(index: Int) = timePieceBean[index]
    /**
     * True only with two or more pieces.
     */
    fun isMultipleItem() = timePieceBean.size > 1
    fun insertItem(item: TimePieceBean) {
        this.timePieceBean.add(item)
    }
}
