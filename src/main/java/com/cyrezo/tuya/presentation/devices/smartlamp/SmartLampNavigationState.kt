/*
 * Navigation events for the smart lamp screen, each carrying a scheduler type and a data point id.
 */
package com.cyrezo.tuya.presentation.devices.smartlamp

import com.cyrezo.tuya.presentation.schedule.TuyaSchedulerType

sealed class SmartLampNavigationState(
    val type: TuyaSchedulerType,
    val dpId: String
) {
    class OnTapWidget(
        type: TuyaSchedulerType, dpId: String
    ) : SmartLampNavigationState(type, dpId)
}
