/*
 * Process-wide mutable state holding a notification flag and a device list.
 */
package com.cyrezo.indihomesmart.services

import com.cyrezo.indihomesmart.common.domain.model.DeviceData

//SINGLETON USING OBJECT
object NotifHelper {
    var fromNotif = false
    var listDevices = arrayListOf<DeviceData>()
}
