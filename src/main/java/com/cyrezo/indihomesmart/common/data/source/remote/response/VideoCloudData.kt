/*
 * Holds a url with a Long start_time and stop_time, and @Parcelize makes it Parcelable.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoCloudData(
    val start_time: Long,
    val stop_time: Long,
    val url: String
) : Parcelable
