/*
 * Parcelable response that pairs a DataStatus payload with a code, message and success flag; every
 * field is required.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CloudStatusResponse(
    val code: Int,
    val data: DataStatus,
    val message: String,
    val success: Boolean
) : Parcelable
