/*
 * Parcelable holder of three integers, h, s and v.
 */
package com.cyrezo.tuya.domain.model

import android.os.Parcelable

@kotlinx.parcelize.Parcelize
data class LightColour(
    var h: Int,
    var s: Int,
    var v: Int
) : Parcelable {
    /**
     * Renders h=10, s=20, v=30 as "h:10 s:20 v:30".
     */
    override fun toString(): String {
        return "h:${h} s:${s} v:${v}"
    }
}
