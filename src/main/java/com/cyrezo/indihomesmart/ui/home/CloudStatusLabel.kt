/*
 * Maps a device to its cloud status, throwing when that status is null.
 */
package com.cyrezo.indihomesmart.ui.home

import com.cyrezo.indihomesmart.common.domain.model.DeviceData

object CloudStatusLabel: (DeviceData) -> CharSequence {
    override fun invoke(deviceData: DeviceData): CharSequence {
        return deviceData.cloudStatus!!
    } }
