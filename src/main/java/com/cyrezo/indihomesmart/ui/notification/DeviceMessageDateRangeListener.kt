/*
 * Handles a picked date range for device messages. It turns both epoch-millisecond bounds into
 * date strings for the view model, then updates the device list's filter and reloads it.
 */
package com.cyrezo.indihomesmart.ui.notification

import com.cyrezo.indihomesmart.common.utils.extensions.formatDate
import java.util.Locale

class DeviceMessageDateRangeListener(private val fragment: NotificationFragment) :
    (Long, Long) -> Unit {
    override fun invoke(startDateMillis: Long, endDateMillis: Long) {
        // The format is pattern yyyy-MM-dd in the UTC zone with the Indonesian locale; the end
        // bound goes through the same format below.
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
        // These fields are set before refreshDeviceMessage is called, so the refresh can read the
        // new range from them.
        fragment.viewModel.apply {
            deviceMessageStartDate = startDate
            deviceMessageEndDate = endDate
        }
        fragment.apply {
            // The view receives the raw millisecond values, not the formatted strings.
            deviceNotificationView.setFilterDate(startDateMillis, endDateMillis)
            refreshDeviceMessage()
        }
    }
}
