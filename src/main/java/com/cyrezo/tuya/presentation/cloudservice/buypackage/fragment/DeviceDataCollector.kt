/*
 * Sets the fragment's online flag from each device data emission. It is true only when the value
 * is non-null and its status equals ONLINE; a null emission or any other status sets it to false.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceStatus

import kotlinx.coroutines.flow.FlowCollector

internal class DeviceDataCollector(
    private val fragment: BuyPackageFragment
) : FlowCollector<DeviceData?> {
    override suspend fun emit(value: DeviceData?) {
        fragment.isOnline = value?.deviceStatus == DeviceStatus.ONLINE
    }

}
