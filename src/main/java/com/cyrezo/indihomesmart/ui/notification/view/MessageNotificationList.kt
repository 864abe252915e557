/*
 * A notification page for message notifications: it returns itself as the page view, reports the
 * MESSAGE page type and takes its tab title from string resources. On construction it attaches the
 * inherited binding's root and then calls initView.
 */
package com.cyrezo.indihomesmart.ui.notification.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.NotificationPageItemType

class MessageNotificationList @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): NotificationPageView(context, attrs, defStyleAttr) {
    override val view: View
        get() = this

    override val type: NotificationPageItemType
        get() = NotificationPageItemType.MESSAGE

    override val title: String
        get() = context.getString(R.string.notification_tab_title_message)

    init {
        addView(binding.root)
        initView()
    }

}
