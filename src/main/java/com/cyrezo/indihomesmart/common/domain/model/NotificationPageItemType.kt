/*
 * Tells whether a notification-page entry is a device item or a message item.
 */
package com.cyrezo.indihomesmart.common.domain.model

enum class NotificationPageItemType {DEVICE, MESSAGE}
