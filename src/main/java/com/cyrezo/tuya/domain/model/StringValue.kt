/*
 * A Parcelable pairing a string value with its data-point code and id.
 */
package com.cyrezo.tuya.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StringValue(var value: String, var code: String = "", var id: String = "") : Parcelable
