/*
 * Wraps the device data source's calls in cold flows and maps SDK beans into domain models. Each
 * flow makes its data-source call only when it is collected, then emits one value and completes.
 * Listener registration is passed straight through and uses no flow.
 */
package com.cyrezo.indihomesmart.device_tuya.data.repository

import com.cyrezo.indihomesmart.device_tuya.data.source.remote.TuyaSDKResponse
import com.cyrezo.indihomesmart.device_tuya.data.source.sdk.TuyaDeviceSDKDataSource
import com.cyrezo.indihomesmart.device_tuya.domain.model.DeviceVersionData
import com.cyrezo.indihomesmart.device_tuya.domain.model.TuyaDeviceInfoData
import com.cyrezo.indihomesmart.device_tuya.domain.repository.ITuyaDeviceRepository
import com.cyrezo.indihomesmart.device_tuya.utils.TuyaDataMapper
import com.tuya.smart.sdk.api.IDevListener

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class TuyaDeviceRepository(
    private val deviceSDKDataSource: TuyaDeviceSDKDataSource
): ITuyaDeviceRepository {
    override fun getDeviceInfo(deviceSerial: String): Flow<TuyaDeviceInfoData?> = flow {
        // If the data source returns null, the flow emits null without calling the mapper.
        emit(deviceSDKDataSource.getDeviceInfo(deviceSerial)?.let {
            TuyaDataMapper.mapDeviceBeanToTuyaDeviceInfoData(it)
        })
    }

    /**
     * Delegates without wrapping, so the caller gets back the data source's return value
     * unchanged.
     */
    override fun registerDevListener(
        deviceSerial: String,
        callback: IDevListener
    ) = deviceSDKDataSource.registerDevListener(deviceSerial, callback)

    override fun getFirmwareInfo(deviceSerial: String): Flow<TuyaSDKResponse<List<DeviceVersionData>>> = flow {
        val deviceVersionData = deviceSDKDataSource.getFirmwareInfo(deviceSerial)
        // Error is rebuilt with the same code and message so that its type parameter matches the
        // mapped List<DeviceVersionData> result.
        val result = when(deviceVersionData) {
            is TuyaSDKResponse.Success -> TuyaSDKResponse.Success(
                data = TuyaDataMapper.mapUpgradeInfoBeanToDeviceVersionData(deviceVersionData.data)
            )
            is TuyaSDKResponse.Error -> TuyaSDKResponse.Error(code = deviceVersionData.code, message = deviceVersionData.message)
        }
        emit(result)
    }

}
