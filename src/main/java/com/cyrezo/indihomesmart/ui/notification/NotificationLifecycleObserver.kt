/*
 * Collects notification states only while the fragment's view is started. Collection is cancelled
 * on stop and restarts with a fresh observer each time the view starts again.
 */
package com.cyrezo.indihomesmart.ui.notification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class NotificationLifecycleObserver(
    private val fragment: NotificationDetailFragment
) {
    suspend fun observe() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            NotificationUiStateObserver(fragment).observe()
        }
    }
}
