/*
 * Top wrapper with a single nullable DeviceEmptyStatData, so callers must null-check.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DeviceEmptyStateResponse(
    val data: DeviceEmptyStatData?
)
