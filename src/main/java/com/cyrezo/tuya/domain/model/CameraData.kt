/*
 * Holds a camera's state built from device data points and schema entries. mapData fills it from a
 * DeviceBean: it records online state, marks supported features from the schema ids, sets
 * nightVisionMode to -1 and then runs the full data-point map through update. Later partial maps
 * go through update too. mapDataFromDeviceDataResponse instead takes SD card state and cloud
 * status from a server response. update only changes fields whose ids appear in the map, so any
 * value missing from a map keeps its last state.
 */
package com.cyrezo.tuya.domain.model

import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceDataResponse
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.sdk.bean.DeviceBean
import timber.log.Timber

data class CameraData(
    var isOnline: Boolean = false,
    var motionSensitivity: Int = 0,
    var humanFilteringBody: Boolean = false,
    val sdCardData: SDCardData = SDCardData(),
    val localRecording: LocalRecording = LocalRecording(),
    var isCloudEnable: Boolean = false,
    var nightVisionMode: Int = 0,
    var isNightVisionV2: Boolean = false,
    var isSirenOn: Boolean = false,
    var supported: Supported = Supported(),
    var deviceBean: DeviceBean? = null,
) : DeviceControlData() {

    override fun mapData(deviceBean: DeviceBean, schemeBeans: Collection<SchemaBean>) {
        isOnline = deviceBean.isOnline
        setSupported(schemeBeans = schemeBeans)

        // -1 (no night vision) unless the full data points carry "108" or the V2 point.
        nightVisionMode = -1
        update(deviceBean.dps)

        this.deviceBean = deviceBean
    }

    override fun mapDataFromDeviceDataResponse(response: DeviceDataResponse) {
        response.detailTuya?.apply {
            val sdCardStatus = status.find { it.code == "sd_status" }
            sdCardStatus?.let {
                val sd = it.value.toString()
                // The status may come as a decimal string such as "3.0", so only the part before
                // the dot is parsed, giving 3.
                if (sd.contains(".")) {
                    sdCardData.state = sd.substringBefore(".").toInt()
                } else {
                    sdCardData.state = sd.toInt()
                }
            }

            // This is recomputed even when sd_status is missing, using whatever state was kept
            // from before.
            sdCardData.availability = sdCardData.state != SD_CARD_NOT_FOUND

            isCloudEnable = cloudStatus.status == "enable"
        }
    }

    /**
     * Each present key is cast to one fixed type, a string, boolean or number according to its id,
     * and a value of any other type throws.
     */
    fun update(dataPointMap: Map<String, Any>) {
        Timber.d("IPC == update $dataPointMap")
        if (dataPointMap.containsKey(DPID_HUMAN_FILTER_BODY)) {
            humanFilteringBody = (dataPointMap[DPID_HUMAN_FILTER_BODY] as Boolean)
        }

        if (dataPointMap.containsKey("106")) {
            motionSensitivity = (dataPointMap["106"] as String).toInt()
        }

        if (dataPointMap.containsKey("110")) {
            // The numeric value may arrive as a Double or as an Int, and a Double such as 2.0 is
            // cut to 2.
            sdCardData.state = if (dataPointMap["110"] is Double) {
                (dataPointMap["110"] as Double).toInt()
            } else {
                dataPointMap["110"] as Int
            }
            Timber.d("IPC == storage state set ${sdCardData.state}")

            sdCardData.availability = (sdCardData.state != SD_CARD_NOT_FOUND)
        }

        if (dataPointMap.containsKey("109")) {
            try {
                // Format: "total|used|available"
                val storageString = (dataPointMap["109"] as String)
                // For "64|8|56" this gives total 64, used 8 and available 56. Fewer than three
                // parts, or a part that is not a number, throws and resets all three to 0.
                val storages = storageString.split("|")

                sdCardData.total = storages[0].toInt()
                sdCardData.used = storages[1].toInt()
                sdCardData.available = storages[2].toInt()
            } catch (e: Exception) {
                sdCardData.total = 0
                sdCardData.used = 0
                sdCardData.available = 0
            }
        }

        if (dataPointMap.containsKey("117")) {
            sdCardData.formattingProgress =
                if (dataPointMap["117"] is Double) {
                    (dataPointMap["117"] as Double).toInt()
                } else {
                    dataPointMap["117"] as Int
                }
            Timber.d("IPC == Formatting ${sdCardData.formattingProgress}")

            // Progress 100 ends the formatting attempt, and any other value leaves
            // formattingAttempt as it was.
            if (sdCardData.formattingProgress == 100) {
                sdCardData.formattingAttempt = false
            }
        }

        if (dataPointMap.containsKey("150")) {
            localRecording.isActive = dataPointMap["150"] as Boolean
        }

        if (dataPointMap.containsKey("151")) {
            localRecording.mode =
                (dataPointMap["151"] as String).toInt()
        }

        // "108" wins over the V2 point. With neither present, a partial update keeps the mode.
        if (dataPointMap.containsKey("108")) {
            nightVisionMode = (dataPointMap["108"] as String).toInt()
        } else if (dataPointMap.containsKey(DPID_NIGHT_VISION_V2)) {
            // The text maps onto the numbers that "108" uses: "color_mode" gives 1, "ir_mode"
            // gives 2, and any other text gives 0.
            nightVisionMode = when (dataPointMap[DPID_NIGHT_VISION_V2] as String) {
                "color_mode" -> {
                    1
                }
                "ir_mode" -> {
                    2
                }
                else -> 0
            }

            // This class only ever sets the flag to true, so once a V2 point is seen it stays set.
            isNightVisionV2 = true
        }

        if (dataPointMap.containsKey(DPID_SIREN_SWITCH)) {
            isSirenOn = (dataPointMap[DPID_SIREN_SWITCH] as Boolean)
        }
    }

    private fun setSupported(schemeBeans: Collection<SchemaBean>) {
        // Flags are only ever set to true here, so a feature marked earlier stays marked even if a
        // later schema list lacks its id.
        schemeBeans.forEach { schema ->
            Timber.d("IPC == scheme ${schema.id} - ${schema.code} - ${schema.property}")
            when (schema.id) {
                "105" -> {
                    supported.isSleepModeSupported = true
                }
                DPID_HUMAN_FILTER_BODY -> {
                    supported.isHumanBodyFilteringSupported = true
                }
                DPID_SIREN_SWITCH -> {
                    supported.isSirenSupported = true
                }
                DPID_MOTION_TRACKING -> {
                    supported.isMotionTrackingSupported = true
                }
                "119" -> {
                    supported.isPTZSupported = true
                }
            }
        }
    }
}
