/*
 * Collects the password field's asFlow values so that each one re-checks btnSave through
 * PasswordEnabledCollector.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

import com.cyrezo.indihomesmart.common.utils.extensions.asFlow

suspend fun SharingSettingActivity.observePassword() {
   binding.editPassword.asFlow()
        .collect(PasswordEnabledCollector(this))
}
