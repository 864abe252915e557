/*
 * Carries four nullable camera fields; @Parcelize generates the Parcelable implementation from
 * them.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraIcode(
    val from_db: Boolean?,
    val dbId: Int?,
    val device_db_id: Int?,
    val config_file3: String?
) : Parcelable
