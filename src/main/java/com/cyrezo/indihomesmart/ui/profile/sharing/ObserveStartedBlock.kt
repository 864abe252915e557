package com.cyrezo.indihomesmart.ui.profile.sharing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The block run each time the activity reaches STARTED: the account state, the device list and the
 * list layout are collected side by side until the activity stops.
 */
internal fun ObserveStartedBlock(activity: SharingSettingActivity): suspend CoroutineScope.() -> Unit = {
    launch { activity.collectSharingAccountState() }
    launch { activity.observeDevices() }
    launch { activity.observeGridLayout() }
}
