/*
 * Suspends while passing each cloud-status state from the view model to a new
 * CloudStatusCollector.
 */
package com.cyrezo.indihomesmart.ui.notification

class CloudStatusObserver(
    private val fragment: NotificationDetailFragment
) {
    suspend fun observe() {
        fragment.viewModel.cloudStatusUiState.collect(CloudStatusCollector(fragment))
    }
}
