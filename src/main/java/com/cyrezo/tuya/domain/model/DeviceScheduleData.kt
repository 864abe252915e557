/*
 * Pairs a Timer with the group ID and category it targets.
 */
package com.cyrezo.tuya.domain.model

import com.tuya.smart.sdk.bean.Timer

data class DeviceScheduleData(
    val groupId: String,
    val category: String,
    val timer: Timer,
)
