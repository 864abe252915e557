/*
 * Enables btnSave only for a non-blank password with no space and at least six characters, so
 * "abc123" passes but "abc 12" and "abc12" fail.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

import kotlinx.coroutines.flow.FlowCollector

class PasswordEnabledCollector(private val activity: SharingSettingActivity)
    : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.btnSave.isEnabled = value.isNotBlank() and !value.contains(" ") and (value
            .length >= 6)
    }
}
