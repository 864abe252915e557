/*
 * Collects the badge state while the fragment's view is at least STARTED and passes each value to
 * MessageBadgeCollector.
 */
package com.cyrezo.indihomesmart.ui.notification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun NotificationFragment.observeMessageBadgeState() =
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.messageBadgeState.collect(MessageBadgeCollector(this@observeMessageBadgeState))
    }
