package com.cyrezo.indihome.smart.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A camera's reply to a bound-alarm-id query: the account ids that get its alarm pushes (at most
 * maxCount of them); ids may be null when the camera sent no list.
 */
@Parcelize
class IcodeBindAlarmIdInfo(
    val srcID: Int,
    val result: Int,
    val maxCount: Int,
    val ids: Array<String?>?
) : Parcelable
