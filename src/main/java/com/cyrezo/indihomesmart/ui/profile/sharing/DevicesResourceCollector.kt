/*
 * Drives the sharing screen from the device list flow: Loading shows the activity's loading
 * dialog, every Error dismisses it, and Success stores a copy of the list, passes it to setData,
 * marks devices that are already shared and then dismisses the dialog. The collector keeps no
 * state of its own and reads and writes the activity's loadingDialog, listDeviceData and
 * devicePrivilege, so devicePrivilege must already be filled when Success arrives or no device
 * gets marked.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

import android.widget.Toast

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.DeviceData

import java.net.HttpURLConnection

import kotlinx.coroutines.flow.FlowCollector

class DevicesResourceCollector(private val activity: SharingSettingActivity)
    : FlowCollector<Resource<List<DeviceData>>> {
    override suspend fun emit(value: Resource<List<DeviceData>>) {
        when (value) {
            is Resource.Error -> when(value.errorCode) {
                // Only 400 and unlisted codes show errorMessage in a toast, while 404, 401 and 403
                // just close the dialog.
                HttpURLConnection.HTTP_BAD_REQUEST -> {
                    activity.loadingDialog.dismiss()
                    Toast.makeText(activity.applicationContext,
                        value.errorMessage.toString(), Toast.LENGTH_LONG).show()
                }
                HttpURLConnection.HTTP_NOT_FOUND -> {
                    activity.loadingDialog.dismiss()
                }
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    activity.loadingDialog.dismiss()
                }
                HttpURLConnection.HTTP_FORBIDDEN -> {
                    activity.loadingDialog.dismiss()
                }
                else -> {
                    activity.loadingDialog.dismiss()
                    Toast.makeText(activity.applicationContext, value.errorMessage.toString(), Toast.LENGTH_LONG)
                        .show()
                }
            }
            is Resource.Loading -> {
                activity.loadingDialog.show()
            }
            is Resource.Success -> {
                // The copy is shallow, so toggleSelected set below also shows on the items held in
                // listDeviceData.
                activity.listDeviceData = ArrayList(value.data)
                activity.setData(activity.listDeviceData)
                val snapshot = value.data
                snapshot!!.forEach { deviceData ->
                    // Mark devices that already have a sharing privilege
                    for (privilege in activity.devicePrivilege) {
                        // The break stops at the first privilege whose device_serial matches,
                        // since one match is enough to set the flag.
                        if (deviceData.serialNumber == privilege.device_serial) {
                            deviceData.toggleSelected = true
                            break
                        }
                    }
                }
                activity.loadingDialog.dismiss()
            }
        }
    }
}
