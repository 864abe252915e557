/*
 * Maps a DeviceData category to a device screen's class name, then fills an Intent with the
 * device's fields as extras. It starts that activity and returns the Intent. navigate chooses the
 * class and openDestinationPage fills and launches the Intent. The public EXTRA keys let receiving
 * screens read those extras back.
 */
package com.cyrezo.tuya.utils

import android.content.Context
import android.content.Intent
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.tuya.utils.helper.isBardi5SocketExtension

object TuyaConfigNavigator {
    private const val EXTRA_IS_SUPPORTED = "isSupported"
    const val EXTRA_DEVICE_ID = "deviceId"
    const val EXTRA_SENSOR_NAME = "deviceName"
    const val EXTRA_SENSOR_BRAND = "brand"
    private const val EXTRA_ICON = "icon"
    const val EXTRA_DP_ID = "dp_id"
    const val EXTRA_FUNCTION_CODE = "func_code"
    private const val EXTRA_SENSOR_NOTIFICATION_SETTING = "notificationSetting"

    fun navigate(context: Context, device: DeviceData): Intent {
        val category = device.category ?: ""
        // The checks run in order as substring matches, so a category containing both cz and kg
        // opens a socket or plug screen. A null or unmatched category falls back to
        // TuyaSmartPlugActivity.
        val activity = when {
            category.contains("cz") -> when {
                device.isBardi5SocketExtension() -> "com.cyrezo.tuya.presentation.devices.socketext.TuyaSocketExtensionActivity"
                else -> "com.cyrezo.tuya.presentation.devices.smartplug.TuyaSmartPlugActivity"
            }

            category.contains("dj") -> "com.cyrezo.tuya.presentation.devices.smartlamp.TuyaSmartLampActivity"
            category.contains("kg") -> "com.cyrezo.tuya.presentation.devices.wallswitch.TuyaWallSwitchActivity"
            category.contains("mcs") -> "com.cyrezo.tuya.presentation.devices.doorsensor.TuyaDoorSensorActivity"
            else -> "com.cyrezo.tuya.presentation.devices.smartplug.TuyaSmartPlugActivity"
        }
        return openDestinationPage(context, activity, device)
    }

    private fun openDestinationPage(
        context: Context,
        className: String,
        device: DeviceData
    ): Intent {
        // The target class is named by a string within the caller's own package, so renaming a
        // screen class is not caught at compile time.
        val intent = Intent().setClassName(context.packageName, className)
        intent.putExtra(EXTRA_DEVICE_ID, device.serialNumber)
        intent.putExtra(EXTRA_SENSOR_NAME, device.deviceName)
        intent.putExtra(EXTRA_SENSOR_BRAND, device.deviceBrand)
        intent.putExtra(EXTRA_ICON, device.thumbnail)
        intent.putExtra(EXTRA_IS_SUPPORTED, device.isSupported())
        // The notification extra is added only when the setting is non-null.
        device.notificationSetting?.run {
            intent.putExtra(EXTRA_SENSOR_NOTIFICATION_SETTING, this)
        }
        context.startActivity(intent)
        return intent
    }
}
