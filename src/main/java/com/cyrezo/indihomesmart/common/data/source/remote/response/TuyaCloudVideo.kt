/*
 * Groups cloud video entries under one date label, and is Parcelable so it can pass between
 * Android components.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TuyaCloudVideo(
    var group_date: String? = null,
    var list: List<VideoCloudData> = ArrayList()
) : Parcelable
