/*
 * Parcelable countdown record of code, dpId and value; the defaults let it be built with no
 * arguments.
 */
package com.cyrezo.tuya.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountDownData(
    var code: String = "",
    var dpId: String = "",
    var value: Int = 0,
) : Parcelable
