/*
 * Declares the device data contract: per-serial lookups of device info and firmware versions as
 * flows, plus registration of a listener for live device events.
 */
package com.cyrezo.indihomesmart.device_tuya.domain.repository

import com.cyrezo.indihomesmart.device_tuya.data.source.remote.TuyaSDKResponse
import com.cyrezo.indihomesmart.device_tuya.domain.model.DeviceVersionData
import com.cyrezo.indihomesmart.device_tuya.domain.model.TuyaDeviceInfoData
import com.tuya.smart.sdk.api.IDevListener

import kotlinx.coroutines.flow.Flow

interface ITuyaDeviceRepository {
    fun getDeviceInfo(deviceSerial: String): Flow<TuyaDeviceInfoData?>
    fun getFirmwareInfo(deviceSerial: String): Flow<TuyaSDKResponse<List<DeviceVersionData>>>
    /**
     * Returns nothing; events arrive later through the supplied IDevListener.
     */
    fun registerDevListener(deviceSerial: String, callback: IDevListener)
}
