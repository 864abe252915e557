/*
 * Pairs a count with a list of TimePieceBean items.
 */
package com.cyrezo.tuya.domain.model

import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean

data class RecordInfoData(
    val count: Int,
    val items: List<TimePieceBean>
)
