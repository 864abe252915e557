/*
 * Maps a device to its category, or the fixed value "sp" when none is set.
 */
package com.cyrezo.indihomesmart.ui.home

import com.cyrezo.indihomesmart.common.domain.model.DeviceData

object DeviceCategoryLabel: (DeviceData) -> CharSequence {
    override fun invoke(it: DeviceData): CharSequence {
        return it.category ?: "sp"
    } }
