/*
 * Holds one notification-page entry, either a device or a message item, and can be passed between
 * Android components as a Parcelable.
 */
package com.cyrezo.indihomesmart.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageDataModel(
    val id: String,
    val title: String,
    val message: String,
    val imageShortUrl: String,
    val imageUrl: String,
    val isRead: Boolean,
    val link: String,
    val date: String,
    val time: String,
    var rawDate: String,
    val itemType: NotificationPageItemType,
    val channelName: String? = null,
    val deviceId: String? = null,
    val describe: String? = null,
    val alarmType: String? = null,
    var checked: Boolean = false,
    var invoiceNumber: String? = null,
    val timeMillis: Long? = null
) : Parcelable {

    /**
     * True only when alarmType is one of the three constants from MessageDataModelKt and describe
     * is exactly "tuya"; a null value for either gives false.
     */
    val isTuyaIPCCamera: Boolean
        get() = ((alarmType == MOVEMENT_DETECT_PIC || alarmType == ALARM_MESSAGE || alarmType == INITIATIVE_MESSAGE)
                && describe == "tuya")
}
