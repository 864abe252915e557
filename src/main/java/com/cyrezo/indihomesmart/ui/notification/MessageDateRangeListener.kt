/*
 * Handles a picked date range for general messages. It formats both bounds for the view model,
 * then sets the message list's filter and reloads it, just as the device-message listener does.
 */
package com.cyrezo.indihomesmart.ui.notification

import com.cyrezo.indihomesmart.common.utils.extensions.formatDate
import java.util.Locale

class MessageDateRangeListener(private val fragment: NotificationFragment) :
    (Long, Long) -> Unit {
    override fun invoke(startDateMillis: Long, endDateMillis: Long) {
        val startDate = startDateMillis.formatDate(
            "yyyy-MM-dd",
            "UTC",
            Locale("id", "ID")
        )
        val endDate = endDateMillis.formatDate(
            "yyyy-MM-dd",
            "UTC",
            Locale("id", "ID")
        )
        // Stored before refreshMessage runs, so the reload can use the new range.
        fragment.viewModel.apply {
            messageStartDate = startDate
            messageEndDate = endDate
        }
        fragment.apply {
            // The filter takes the original millisecond bounds, while the view model keeps the
            // text form.
            messageNotificationView.setFilterDate(startDateMillis, endDateMillis)
            refreshMessage()
        }
    }
}
