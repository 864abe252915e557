/*
 * Pairs nullable DeviceEmptyStatAttributes with a nullable Int id, neither defaulted.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DeviceEmptyStatData(
    val attributes: DeviceEmptyStatAttributes?,
    val id: Int?
)
