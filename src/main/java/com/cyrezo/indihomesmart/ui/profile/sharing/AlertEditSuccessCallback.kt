/*
 * Runs the held activity's back-press handling each time this callback is invoked.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

internal class AlertEditSuccessCallback(private val sharingActivity: SharingSettingActivity) :
    () -> Unit {
    override fun invoke() {
        sharingActivity.onBackPressed()
    }
}
