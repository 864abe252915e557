/*
 * Enables btnSave for any non-blank value without a space, with no length limit, and overwrites
 * the flag PasswordEnabledCollector sets, so the latest emission wins.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

import kotlinx.coroutines.flow.FlowCollector

class UsernameEnabledCollector(private val activity: SharingSettingActivity)
    : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.btnSave.isEnabled = value.isNotBlank() and !value.contains(" ")
    }
}
