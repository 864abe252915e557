/*
 * Maps a device to its brand, used as a join transform for analytics.
 */
package com.cyrezo.indihomesmart.ui.home

import com.cyrezo.indihomesmart.common.domain.model.DeviceData

object DeviceBrandLabel: (DeviceData) -> CharSequence {
    override fun invoke(it: DeviceData): CharSequence {
        return it.deviceBrand
    } }
