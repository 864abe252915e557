/*
 * Device use case contract matching ITuyaDeviceRepository for the info and firmware flows, except
 * that registerDeviceListener takes only a serial and leaves the implementation to supply the
 * listener.
 */
package com.cyrezo.indihomesmart.device_tuya.domain.usecase.device

import com.cyrezo.indihomesmart.device_tuya.data.source.remote.TuyaSDKResponse
import com.cyrezo.indihomesmart.device_tuya.domain.model.DeviceVersionData
import com.cyrezo.indihomesmart.device_tuya.domain.model.TuyaDeviceInfoData

import kotlinx.coroutines.flow.Flow

interface TuyaDeviceUseCase {
    fun getDeviceInfo(deviceSerial: String): Flow<TuyaDeviceInfoData?>
    fun getFirmwareInfo(deviceSerial: String): Flow<TuyaSDKResponse<List<DeviceVersionData>>>
    fun registerDeviceListener(deviceSerial: String)
}
