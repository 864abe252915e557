/*
 * Builds the control state of a multi-socket device from either the SDK device bean plus its
 * schema list or a remote device-data response. Both paths merge each switch data point and its
 * matching countdown data point into one SocketData by swapping "switch" and "countdown" in the
 * code. Each path then replaces the sockets list with a freshly sorted one. Neither path resets
 * the top-level power flag, so once a socket is seen on it stays true.
 */
package com.cyrezo.tuya.domain.model

import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceDataResponse
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.sdk.bean.DeviceBean

data class SocketExtData(
    var power: Boolean = false,
    var isOnline: Boolean = false,
    var sockets: List<SocketData> = emptyList()
) : DeviceControlData() {

    override fun mapData(deviceBean: DeviceBean, schemeBeans: Collection<SchemaBean>) {
        isOnline = deviceBean.isOnline
        val sockets = mutableListOf<SocketData>()
        schemeBeans.forEach { schema ->
            var socket = sockets.find { it.dpId == schema.id || it.code == schema.code || it.countDown.code == schema.code }
            val isNew = socket == null
            socket = (socket ?: SocketData())
            when {
                schema.schemaType == "bool" -> {
                    // For example, "switch_2" yields "countdown_2", so a later "countdown_2" value
                    // schema finds this socket through countDown.code.
                    socket.countDown.code = schema.code.replace("switch", "countdown")
                    socket.code = schema.code
                    socket.dpId = schema.id
                    // This cast throws if the dp value is missing or is not a Boolean.
                    socket.power = deviceBean.dps[schema.id] as Boolean
                    // The existing name is kept when dpName has no string for this id.
                    socket.name = (deviceBean.dpName[schema.id] as? String) ?: socket.name
                    if (socket.power) power = socket.power
                }
                schema.schemaType == "value" -> {
                    socket.code = schema.code.replace("countdown", "switch")
                    socket.countDown.code = schema.code
                    socket.countDown.dpId = schema.id
                    socket.countDown.value = deviceBean.dps[schema.id] as Int
                }
            }
            if (isNew) sockets.add(socket)
        }
        this.sockets = sockets.sortedBy { it.dpId }
    }

    override fun mapDataFromDeviceDataResponse(response: DeviceDataResponse) {
        // Nothing changes when the response has no detailTuya.
        response.detailTuya?.let {
            isOnline = it.online
            val sockets = mutableListOf<SocketData>()
            it.status.forEach { status ->
                val code = status.code.replace("countdown", "switch")
                var socket = sockets.find { socket -> socket.code == code }
                val isNew = socket == null
                socket = (socket ?: SocketData())
                // Only the first five countdown/switch channels are mapped
                when (status.code) {
                    "countdown_1", "countdown_2", "countdown_3", "countdown_4", "countdown_5" -> {
                        // A null or non-numeric value becomes 0.
                        socket.countDown = CountDownData(code = status.code, value = (status.value as? Number)?.toInt() ?: 0)
                    }
                    "switch_1", "switch_2", "switch_3", "switch_4", "switch_5" -> {
                        socket.name = status.name
                        socket.power = status.value as? Boolean ?: false
                        socket.code = status.code
                        if (socket.power) power = socket.power
                    }
                }
                // Only switch_1 to switch_5 keys are added, so any other status builds a socket
                // that is thrown away.
                if (isNew && code.matches(Regex("switch_[1-5]"))) sockets.add(socket)
            }
            // The sort is by code string, which orders "switch_1" to "switch_5" correctly because
            // each has a single digit.
            this.sockets = sockets.sortedBy { socket -> socket.code }
        }
    }
}
