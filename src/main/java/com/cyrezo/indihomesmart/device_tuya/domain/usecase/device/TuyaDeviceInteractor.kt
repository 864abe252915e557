/*
 * Forwards device-info and firmware queries unchanged to ITuyaDeviceRepository and turns device
 * events into local database writes. registerDeviceListener hands the repository an anonymous
 * IDevListener. Every callback logs under the TUYA_PLAYER tag, but only removal and online-status
 * changes are written to DeviceDao. Each of those writes runs in its own coroutine on the shared
 * IO scope.
 */
package com.cyrezo.indihomesmart.device_tuya.domain.usecase.device

import com.cyrezo.indihomesmart.common.data.source.local.room.DeviceDao
import com.cyrezo.indihomesmart.device_tuya.data.source.remote.TuyaSDKResponse
import com.cyrezo.indihomesmart.device_tuya.domain.model.DeviceVersionData
import com.cyrezo.indihomesmart.device_tuya.domain.model.TuyaDeviceInfoData
import com.cyrezo.indihomesmart.device_tuya.domain.repository.ITuyaDeviceRepository
import com.tuya.smart.sdk.api.IDevListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

import timber.log.Timber

class TuyaDeviceInteractor(
    private val deviceRepository: ITuyaDeviceRepository,
    private val deviceDao: DeviceDao
) : TuyaDeviceUseCase {

    /**
     * Shared IO scope that lets each listener callback return at once while its DAO write runs on
     * a background thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)


    override fun getDeviceInfo(deviceSerial: String): Flow<TuyaDeviceInfoData?> {
        return deviceRepository.getDeviceInfo(deviceSerial)
    }

    override fun registerDeviceListener(deviceSerial: String){
        deviceRepository.registerDevListener(deviceSerial,object : IDevListener{
            override fun onDpUpdate(devId: String?, dpStr: String?) {
                Timber.tag("TUYA_PLAYER").d("onDPUpdate: $devId - $dpStr" )
            }

            override fun onRemoved(devId: String?) {
                Timber.tag("TUYA_PLAYER").d("onRemoved: $devId" )
                scope.launch {
                    // Wraps the single id in a list, and a null id becomes an empty string rather
                    // than being skipped.
                    deviceDao.deleteCamera(listOf(devId.orEmpty()))
                }
            }

            override fun onStatusChanged(devId: String?, online: Boolean) {
                Timber.tag("TUYA_PLAYER").d("onStatusChanged: $devId - $online" )
                scope.launch {
                    // Stores the reported online flag against the id, with a null id mapped the
                    // same way.
                    deviceDao.updateCameraOnline(devId.orEmpty(), online)
                }
            }

            override fun onNetworkStatusChanged(devId: String?, status: Boolean) {
                Timber.tag("TUYA_PLAYER").d("onNetworkStatusChanged ${devId} - $status")
            }

            override fun onDevInfoUpdate(devId: String?) {
                Timber.tag("TUYA_PLAYER").d("onDevInfoUpdate ${devId}")
            }

        })
    }

    override fun getFirmwareInfo(deviceSerial: String): Flow<TuyaSDKResponse<List<DeviceVersionData>>> {
        return deviceRepository.getFirmwareInfo(deviceSerial)
    }

}
