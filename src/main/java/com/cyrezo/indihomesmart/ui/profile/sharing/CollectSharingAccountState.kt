/*
 * Suspends while collecting the view model's UI states, passing each one to a collector bound to
 * this activity.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

suspend fun SharingSettingActivity.collectSharingAccountState(){
    sharingViewModel.uiState.collect(
        SharingAccountStateCollector(
            this
        )
    )
}
