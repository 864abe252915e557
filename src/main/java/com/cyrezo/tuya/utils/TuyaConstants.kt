/*
 * Holds string and integer constants in a companion object. Each device kind has an asset GIF path
 * and a display label, paired by name, and there are integer codes for camera and connection
 * results.
 */
package com.cyrezo.tuya.utils

class TuyaConstants {
    companion object {
        const val device_name = "deviceName"
        const val zigbee_gateway_src = "ihsmart/asset/gif/wg2.gif"
        const val ip_camera_src = "ihsmart/asset/gif/sp.gif"
        const val smart_plug_src = "ihsmart/asset/gif/cz.gif"
        const val door_sensor_src = "ihsmart/asset/gif/mcs.gif"
        const val smart_lamp_src = "ihsmart/asset/gif/dj.gif"
        const val wall_switch_src = "ihsmart/asset/gif/kg.gif"
        const val smart_socket_src = "ihsmart/asset/gif/cz-extentions.gif"

        const val zigbee_gateway = "Zigbee Gateway"
        const val ip_camera = "IP Camera"
        const val smart_plug = "Smart Plug"
        const val door_sensor = "Door Sensor"
        const val smart_light = "Smart Light"
        const val wall_switch = "Wall Switch"
        const val smart_socket = "Smart Socket"

        /**
         * These are const vals, so they are inlined at compile time, and any change needs the code
         * that uses them to be rebuilt.
         */
        const val ERROR_CAMERA_P2P_NULL: Int = 6666
        const val CAMERA_OFFLINE: Int = -10006
        const val CONNECTION_TIME_OUT: Int = -10003
        const val CONNECTION_FAILED: Int = -1
        const val CONNECTION_CANCELED: Int = -10004
        const val LINK_CLOSED_BY_DEVICE = -12
    }
}
