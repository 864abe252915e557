/*
 * Passes a page of general messages to the message list, first ending its refresh indicator.
 */
package com.cyrezo.indihomesmart.ui.notification

import androidx.paging.PagingData
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel

suspend fun NotificationFragment.submitMessages(data: PagingData<MessageDataModel>) {
    messageNotificationView.dismissRefresh()
    messageNotificationView.submitData(data)
}
