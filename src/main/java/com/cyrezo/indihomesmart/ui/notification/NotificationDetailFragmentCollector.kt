/*
 * Re-renders the notification state on the main thread each time the fragment's view lifecycle
 * reaches STARTED; collect suspends until that lifecycle is destroyed, and the block is cancelled
 * on each stop.
 */
package com.cyrezo.indihomesmart.ui.notification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NotificationDetailFragmentCollector(private val fragment: NotificationDetailFragment) {
    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            withContext(Dispatchers.Main) {
                fragment.renderNotificationState()
            }
        }
    }
}
