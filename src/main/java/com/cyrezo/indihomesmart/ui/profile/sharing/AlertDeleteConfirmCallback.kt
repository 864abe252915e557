/*
 * When invoked, asks the activity's view model to delete the account for its username.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

internal class AlertDeleteConfirmCallback(private val sharingActivity: SharingSettingActivity) :
    () -> Unit {
    override fun invoke() {
        sharingActivity.sharingViewModel.deleteSharingAccount(sharingActivity.username)
    }
}
