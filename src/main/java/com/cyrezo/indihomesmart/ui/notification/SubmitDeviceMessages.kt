/*
 * Passes a page of device messages to the device list, first ending its refresh indicator.
 */
package com.cyrezo.indihomesmart.ui.notification

import androidx.paging.PagingData
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel

suspend fun NotificationFragment.submitDeviceMessages(data: PagingData<MessageDataModel>) {
    deviceNotificationView.dismissRefresh()
    deviceNotificationView.submitData(data)
}
