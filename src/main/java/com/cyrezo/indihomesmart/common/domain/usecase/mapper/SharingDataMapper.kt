/*
 * Maps each remote sharing entry to a SharingDataModel, converting its nested privileges in order.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.mapper

import com.cyrezo.indihomesmart.common.data.source.remote.response.DataItem
import com.cyrezo.indihomesmart.common.domain.model.DevicePrivilege
import com.cyrezo.indihomesmart.common.domain.model.SharingDataModel

object SharingDataMapper {
    fun mapToDataModel(
        response: List<DataItem>
    ): List<SharingDataModel> = response.map {
        // devicePrivilege must be non-null, or the !! throws NullPointerException and the whole
        // mapping fails; a null element inside it maps to an empty device_serial and a null
        // privilege.
        SharingDataModel(
            ndmain = it.ndmain,
            username = it.username.orEmpty(),
            password = it.password,
            relationName = it.relationName.orEmpty(),
            devicePrivilege = it.devicePrivilege!!.map { devicePrivilege ->
                DevicePrivilege(
                    device_serial = devicePrivilege?.deviceSerial.orEmpty(),
                    privilege = devicePrivilege?.privilege
                )
            }
        )
    }
}
