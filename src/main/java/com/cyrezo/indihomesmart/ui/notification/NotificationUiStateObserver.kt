/*
 * Feeds the view model's UI states to one shared NotificationStateCollector through collectLatest,
 * so a newer state cancels any unfinished handling of the previous one.
 */
package com.cyrezo.indihomesmart.ui.notification

import kotlinx.coroutines.flow.collectLatest

class NotificationUiStateObserver(
    private val fragment: NotificationDetailFragment
) {
    suspend fun observe() {
        val collector = NotificationStateCollector(fragment)
        fragment.viewModel.uiState.collectLatest {
            collector(it)
        }
    }
}
