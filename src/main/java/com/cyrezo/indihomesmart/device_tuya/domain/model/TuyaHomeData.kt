/*
 * Holds one home's id, optional name and its device list.
 */
package com.cyrezo.indihomesmart.device_tuya.domain.model

data class TuyaHomeData(val homeId: Long,val name: String?, val deviceList : List<TuyaDeviceData>)
