/*
 * Swaps the notification button icon between the unread and read images whenever the activity's
 * unread flag changes, bound to the fragment's view lifecycle.
 */
package com.cyrezo.indihomesmart.ui.home

import com.cyrezo.indihomesmart.R

class UnreadMessageObserver(private val fragment: HomeFragment) {
    fun observe() {
        fragment.activityViewModel.hasUnreadMessage.observe(fragment.viewLifecycleOwner) { unread ->
            if (unread) {
                fragment.binding.btnNotification.setImageResource(R.drawable.ic_notification_unread)
            } else {
                fragment.binding.btnNotification.setImageResource(R.drawable.ic_notification_read)
            }
        }
    }
}
