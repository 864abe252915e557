package com.cyrezo.indihomesmart.common.domain.usecase.mapper

import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceMessageItemResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.MessageItemResponse
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel
import com.cyrezo.indihomesmart.common.domain.model.NotificationPageItemType
import com.cyrezo.indihomesmart.common.utils.extensions.formatDate
import com.cyrezo.indihomesmart.common.utils.extensions.toTimeMillis
import java.util.Locale

object MessageDataMapper {
    fun mapToDataModel(
        response: List<MessageItemResponse>
    ): List<MessageDataModel> = response.map {
        // A null createdAt gives empty date and dateFormat strings and null milliseconds. The item
        // is still kept. The quoted '000Z' is literal text, so this pattern fits only values with
        // zero milliseconds and a trailing Z.
        MessageDataModel(
            date = it.createdAt?.formatDate(
                inputFormat = "yyyy-MM-dd'T'HH:mm:ss.'000Z'",
                outputPattern = "EEEE, dd MMM yyyy",
                outputTimeZone = "UTC",
                outputLocale = Locale("id", "ID")
            ) ?: "",
            messageId = it.messageId,
            title = it.title.orEmpty(),
            message = it.message.orEmpty(),
            imageUrl = "",
            url = it.imageUrl.orEmpty(),
            isRead = it.isRead == 1,
            hyperlink = it.hyperlink.orEmpty(),
            dateFormat = it.createdAt?.formatDate(
                inputFormat = "yyyy-MM-dd'T'HH:mm:ss.'000Z'",
                outputPattern = "HH:mm:ss",
                outputTimeZone = "UTC",
                outputLocale = Locale("id", "ID")
            ) ?: "",
            type = NotificationPageItemType.MESSAGE,
            createdAt = it.createdAt.orEmpty(),
            invoiceNumber = it.invoiceNumber.orEmpty(),
            milliseconds = it.createdAt?.toTimeMillis(
                "yyyy-MM-dd'T'HH:mm:ss.'000Z'",
                "UTC",
                Locale("id", "ID")
            )
        )
    }

    /**
     * Device alarm times carry no fractional seconds, so this parses them with a plainer pattern
     * than the message mapper above.
     */
    fun mapToDataModel1(
        response: List<DeviceMessageItemResponse>
    ): List<MessageDataModel> = response.map {
        // channelName fills both title and deviceType. Hyperlink is always empty here, and isRead
        // is true only when isread is exactly 1.
        MessageDataModel(
            date = it.alarmTime?.formatDate(
                inputFormat = "yyyy-MM-dd'T'HH:mm:ss",
                outputPattern = "EEEE, dd MMM yyyy",
                outputTimeZone = "UTC",
                outputLocale = Locale("id", "ID")
            ) ?: "",
            messageId = it.alarmId.orEmpty(),
            title = it.channelName.orEmpty(),
            message = it.message.orEmpty(),
            imageUrl = it.pictureShortUrl.orEmpty(),
            url = it.pictureUrl.orEmpty(),
            isRead = it.isread == 1,
            hyperlink = "",
            dateFormat = it.alarmTime?.formatDate(
                inputFormat = "yyyy-MM-dd'T'HH:mm:ss",
                outputPattern = "HH:mm:ss",
                outputTimeZone = "UTC",
                outputLocale = Locale("id", "ID")
            ) ?: "",
            type = NotificationPageItemType.DEVICE,
            deviceType = it.channelName.orEmpty(),
            deviceSn = it.deviceId.orEmpty(),
            deviceName = it.describe,
            alarmType = it.alarmType,
            createdAt = it.alarmTime.orEmpty(),
            invoiceNumber = it.invoiceNumber.orEmpty(),
            milliseconds = it.alarmTime?.toTimeMillis(
                "yyyy-MM-dd'T'HH:mm:ss",
                "UTC",
                Locale("id", "ID")
            )
        )
    }
}
