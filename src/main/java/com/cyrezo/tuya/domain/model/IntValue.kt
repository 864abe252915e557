/*
 * Parcelable integer value tagged with optional code and id strings.
 */
package com.cyrezo.tuya.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IntValue(
    var value: Int,
    var code: String = "",
    var id: String = ""
) : Parcelable
