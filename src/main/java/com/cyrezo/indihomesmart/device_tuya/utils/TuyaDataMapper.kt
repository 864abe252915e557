/*
 * Converts SDK beans into the app's domain models, copying only the fields those models hold.
 * Lists keep their order and size, and an empty input gives an empty list. The home-list mapping
 * runs each element through the single-home overload, which also turns each home's device list
 * into TuyaDeviceData entries.
 */
package com.cyrezo.indihomesmart.device_tuya.utils

import com.cyrezo.indihomesmart.device_tuya.domain.model.DeviceVersionData
import com.cyrezo.indihomesmart.device_tuya.domain.model.TuyaDeviceData
import com.cyrezo.indihomesmart.device_tuya.domain.model.TuyaDeviceInfoData
import com.cyrezo.indihomesmart.device_tuya.domain.model.TuyaHomeData
import com.cyrezo.indihomesmart.device_tuya.domain.model.TuyaUserData
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.sdk.bean.DeviceBean

object TuyaDataMapper {
    /**
     * A null user still yields a TuyaUserData, with a null uid, instead of failing.
     */
    fun mapUserToTuyaUserData(
        input: User?
    ): TuyaUserData = TuyaUserData(
        uid = input?.uid
    )

    fun mapHomeBeanToTuyaHomeData(
        input: List<HomeBean>
    ): List<TuyaHomeData> = input.map {
        // This calls the HomeBean overload below rather than recursing, because Kotlin picks the
        // overload by the element type.
        mapHomeBeanToTuyaHomeData(it)
    }

    fun mapHomeBeanToTuyaHomeData(
        input: HomeBean
    ): TuyaHomeData = TuyaHomeData(
        homeId = input.homeId,
        name = input.name,
        deviceList = input.deviceList.map { device ->
            TuyaDeviceData(
                deviceSerial = device.devId,
                deviceName = device.name,
                category = device.category
            )
        }
    )

    /**
     * Keeps only the id, ip, mac and uuid, and drops every other DeviceBean field.
     */
    fun mapDeviceBeanToTuyaDeviceInfoData(
        input: DeviceBean
    ): TuyaDeviceInfoData = TuyaDeviceInfoData(
        deviceSerial = input.devId,
        ip = input.ip,
        mac = input.mac,
        uuid = input.uuid
    )

    fun mapUpgradeInfoBeanToDeviceVersionData(
        input: List<UpgradeInfoBean>
    ): List<DeviceVersionData> = input.map {
        // Creates one DeviceVersionData for each upgrade entry, copying its version and
        // currentVersion.
        DeviceVersionData(
            version = it.version,
            currentVersion = it.currentVersion
        )
    }
}
