/*
 * Describes one notification page: its tab title, its content view and its type.
 */
package com.cyrezo.indihomesmart.ui.notification

import android.view.View
import com.cyrezo.indihomesmart.common.domain.model.NotificationPageItemType

interface NotificationPageContent {
    val title: String
    val view: View
    val type: NotificationPageItemType
}
