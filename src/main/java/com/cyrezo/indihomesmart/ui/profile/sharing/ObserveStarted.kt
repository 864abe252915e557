/*
 * Runs ObserveStartedBlock whenever the activity reaches STARTED and cancels it below STARTED,
 * suspending until the lifecycle is destroyed.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun SharingSettingActivity.observeStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED, ObserveStartedBlock(this))
}
