/*
 * Turns account messages and device alarms into one shared MessageDataModel, told apart by
 * itemType. Each mapper uses one source timestamp four ways: a localized date line, a time line,
 * epoch millis and the raw string.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.mapper

import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceMessageItemResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.MessageItemResponse
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel
import com.cyrezo.indihomesmart.common.domain.model.NotificationPageItemType
import com.cyrezo.indihomesmart.common.utils.extensions.formatDate
import com.cyrezo.indihomesmart.common.utils.extensions.toTimeMillis
import java.util.Locale

object MessageDataMapper {
    /**
     * The source pattern quotes '.000Z', so createdAt must end with exactly that text after the
     * seconds. The same pattern is used for date, time and timeMillis, so all three read the
     * timestamp the same way.
     */
    fun mapToDataModel(
        response: List<MessageItemResponse>
    ): List<MessageDataModel> = response.map {
        // isRead is true only when the flag equals 1; 0, any other number or null give false.
        // imageShortUrl is always empty here, and rawDate is the unformatted createdAt, or empty
        // when null.
        MessageDataModel(
            date = it.createdAt?.formatDate(
                currentFormat = "yyyy-MM-dd'T'HH:mm:ss.'000Z'",
                expectedFormat = "EEEE, dd MMM yyyy",
                currentTimeZone = "UTC",
                locale = Locale("id", "ID")
            ) ?: "",
            id = it.messageId,
            title = it.title.orEmpty(),
            message = it.message.orEmpty(),
            imageShortUrl = "",
            imageUrl = it.imageUrl.orEmpty(),
            isRead = it.isRead == 1,
            link = it.hyperlink.orEmpty(),
            time = it.createdAt?.formatDate(
                currentFormat = "yyyy-MM-dd'T'HH:mm:ss.'000Z'",
                expectedFormat = "HH:mm:ss",
                currentTimeZone = "UTC",
                locale = Locale("id", "ID")
            ) ?: "",
            itemType = NotificationPageItemType.MESSAGE,
            rawDate = it.createdAt.orEmpty(),
            invoiceNumber = it.invoiceNumber.orEmpty(),
            timeMillis = it.createdAt?.toTimeMillis(
                "yyyy-MM-dd'T'HH:mm:ss.'000Z'",
                "UTC",
                Locale("id", "ID")
            )
        )
    }

    /**
     * Alarm timestamps carry no fractional part or suffix, so a different source pattern is used
     * than for account messages, still read as UTC.
     */
    fun mapDeviceMessagesToDataModel(
        response: List<DeviceMessageItemResponse>
    ): List<MessageDataModel> = response.map {
        // Device items fill the device-only fields and leave link empty, and channelName doubles
        // as the title. timeMillis stays null when alarmTime is null.
        MessageDataModel(
            date = it.alarmTime?.formatDate(
                currentFormat = "yyyy-MM-dd'T'HH:mm:ss",
                expectedFormat = "EEEE, dd MMM yyyy",
                currentTimeZone = "UTC",
                locale = Locale("id", "ID")
            ) ?: "",
            id = it.alarmId.orEmpty(),
            title = it.channelName.orEmpty(),
            message = it.message.orEmpty(),
            imageShortUrl = it.pictureShortUrl.orEmpty(),
            imageUrl = it.pictureUrl.orEmpty(),
            isRead = it.isread == 1,
            link = "",
            time = it.alarmTime?.formatDate(
                currentFormat = "yyyy-MM-dd'T'HH:mm:ss",
                expectedFormat = "HH:mm:ss",
                currentTimeZone = "UTC",
                locale = Locale("id", "ID")
            ) ?: "",
            itemType = NotificationPageItemType.DEVICE,
            channelName = it.channelName.orEmpty(),
            deviceId = it.deviceId.orEmpty(),
            describe = it.describe,
            alarmType = it.alarmType,
            rawDate = it.alarmTime.orEmpty(),
            invoiceNumber = it.invoiceNumber.orEmpty(),
            timeMillis = it.alarmTime?.toTimeMillis(
                "yyyy-MM-dd'T'HH:mm:ss",
                "UTC",
                Locale("id", "ID")
            )
        )
    }
}
