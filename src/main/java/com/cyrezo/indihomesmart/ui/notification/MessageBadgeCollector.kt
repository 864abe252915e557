package com.cyrezo.indihomesmart.ui.notification

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the badge of each tab while that page has unread items. Page 0 is the device page and
 * page 1 the message page, which exists only when the pager holds both.
 */
class MessageBadgeCollector(private val fragment: NotificationFragment) : FlowCollector<MessageBadgeState> {
    override suspend fun emit(value: MessageBadgeState) {
        val badges = fragment.pagerAdapter?.badgesView ?: return
        badges[0]?.visibility = if (value.hasUnreadDeviceMessage) View.VISIBLE else View.GONE
        badges[1]?.visibility = if (value.hasUnreadMessage) View.VISIBLE else View.GONE
    }
}
