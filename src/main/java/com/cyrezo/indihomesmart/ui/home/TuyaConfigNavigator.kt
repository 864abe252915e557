/*
 * Maps a device's category to the activity that controls it, fills an Intent with the device's
 * details and starts that activity at once. Both public entry points funnel into one private
 * builder, which targets a class inside the app's own package and returns the Intent it started.
 */
package com.cyrezo.indihomesmart.ui.home

import android.content.Context
import android.content.Intent
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.tuya.utils.helper.isBardi5SocketExtension

object TuyaConfigNavigator {

    /**
     * The first six keys are used only inside this object; the four below are public so other code
     * can read the same extras.
     */
    private const val EXTRA_DEVICE_ID = "deviceId"
    private const val EXTRA_SENSOR_NAME = "deviceName"
    private const val EXTRA_SENSOR_BRAND = "brand"
    private const val EXTRA_SENSOR_CATEGORY = "category"
    private const val EXTRA_SENSOR_NOTIFICATION_SETTING = "notificationSetting"
    private const val EXTRA_ICON = "icon"
    const val EXTRA_IS_SUPPORTED = "isSupported"
    const val UUID = "uuid"
    const val SHOW_ACTIVATION_CLOUD_DIALOG = "showActivationCloudDialog"
    const val isEazyCam = "isEazyCam"

    fun navigate(context: Context, device: DeviceData): Intent {
        // The device category may carry extra text, so it is matched by substring
        val category = device.category.orEmpty()
        // Branches are tested top to bottom, so a category holding several codes takes the first
        // match: "czdj" opens a plug screen, not the lamp one, while a null or unmatched category
        // such as "xyz" falls through to the generic device screen.
        return when {
            category.contains("cz") -> {
                // Within the "cz" group, isBardi5SocketExtension picks the socket-extension screen
                // over the smart-plug screen.
                val isTuyaSocketExtension = device.isBardi5SocketExtension()
                val className = if (isTuyaSocketExtension) {
                    "com.cyrezo.tuya.presentation.devices.socketext.TuyaSocketExtensionActivity"
                } else {
                    "com.cyrezo.tuya.presentation.devices.smartplug.TuyaSmartPlugActivity"
                }

                openDestinationPage(context, className, device)
            }

            category.contains("dj") -> openDestinationPage(
                context,
                className = "com.cyrezo.tuya.presentation.devices.smartlamp.TuyaSmartLampActivity",
                device = device
            )

            category.contains("kg") -> openDestinationPage(
                context,
                className = "com.cyrezo.tuya.presentation.devices.wallswitch.TuyaWallSwitchActivity",
                device = device
            )

            category.contains("mcs") -> openDestinationPage(
                context,
                className = "com.cyrezo.tuya.presentation.devices.doorsensor.TuyaDoorSensorActivity",
                device = device
            )

            category.contains("wg2") -> openDestinationPage(
                context,
                className = "com.cyrezo.tuya.presentation.devices.gateway.GatewayActivity",
                device = device
            )

            else -> openDestinationPage(
                context,
                className = "com.cyrezo.tuya.presentation.devices.other.TuyaOtherDeviceActivity",
                device = device
            )
        }
    }

    /**
     * Skips category matching and always opens the camera screen, forwarding the caller's
     * activation-dialog flag.
     */
    fun navigateToCameraPanel(context: Context, device: DeviceData, showActivationCloudDialog: Boolean): Intent {
        return openDestinationPage(
            context,
            className = "com.cyrezo.tuya.presentation.devices.smartcamera.NewTuyaSmartCameraActivity",
            device = device,
            showActivationCloudDialog = showActivationCloudDialog
        )
    }

    /**
     * showActivationCloudDialog defaults to null, so navigate leaves it null; only the camera path
     * supplies a value.
     */
    private fun openDestinationPage(context: Context, className: String, device: DeviceData, showActivationCloudDialog: Boolean? = null): Intent {
        return Intent().apply {
            // The class name is resolved within the caller's own package, so the target activity
            // must belong to this app.
            setClassName(context.packageName, className)
            putExtra(EXTRA_DEVICE_ID, device.serialNumber)
            putExtra(EXTRA_SENSOR_NAME, device.deviceName)
            putExtra(EXTRA_SENSOR_BRAND, device.deviceBrand)
            putExtra(EXTRA_SENSOR_CATEGORY, device.category)
            putExtra(EXTRA_ICON, device.thumbnail)
            putExtra(EXTRA_IS_SUPPORTED, device.isSupported())
            // This extra is added only when the setting is non-null, so receivers must handle its
            // absence.
            device.notificationSetting?.let { notificationSetting ->
                putExtra(EXTRA_SENSOR_NOTIFICATION_SETTING, notificationSetting)
            }
            putExtra(UUID, device.uuid)
            putExtra(isEazyCam, device.isEazyCam)
            putExtra(SHOW_ACTIVATION_CLOUD_DIALOG, showActivationCloudDialog)
            // The activity is started here before the Intent is returned, so starting the returned
            // Intent again would open a second screen.
            context.startActivity(this)
        }
    }
}
