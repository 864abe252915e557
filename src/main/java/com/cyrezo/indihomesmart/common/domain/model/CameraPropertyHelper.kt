/*
 * Builds the default row lists for the camera settings screens. Each getter makes new
 * CameraPropertyData or PickerData objects on every call, so changing a returned item through
 * updateValue or isEnabled does not carry into later calls. The string constants serve two roles:
 * they are the labels shown on screen, and they are the name or groupName that identifies a row.
 * Renaming a constant therefore changes both the text and any lookup made by name. The Tuya lists
 * hold a mix of boolean and string values, while the main Icode list starts every value at a dash
 * string.
 */
package com.cyrezo.indihomesmart.common.domain.model

class CameraPropertyHelper {

    companion object {
        /**
         * Status strings stored as a row's value, for example AVAILABLE for storage and ACTIVE for
         * motion detection.
         */
        const val UNAVAILABLE = "Tidak Tersedia"
        const val AVAILABLE = "Tersedia"
        const val ACTIVE = "Aktif"
        const val INACTIVE = "Tidak Aktif"
        const val AUTOMATIC = "Otomatis"

        /**
         * Row names, also used as the key when a row is looked up by its name.
         */
        const val DEVICE_INFORMATION = "Informasi Perangkat"
        const val OFFLINE_NOTIFICATION = "Notifikasi Offline"
        const val STORAGE_SETTING = "Pengaturan Penyimpanan"
        const val MOTION_DETECTION = "Deteksi Gerakan"
        const val CLOUD_SERVICE = "Layanan Cloud Recording"
        const val LOCAL_RECORDING_EVENT = "Event Recording"
        const val LOCAL_RECORDING_NON_STOP = "Non-Stop"
        const val SCHEDULE = "Jadwal"
        const val MOTION_TRACKING = "Lacak Gerakan"
        const val TIME_ZONE = "Zona Waktu"
        const val MOTION_DETECTION_ALARM = "Alarm Deteksi Gerakan"
        const val ALARM_SENSITIVITY_LEVEL = "Tingkat Sensitivitas Alarm"
        const val ALARM_SENSITIVITY_LOW = "Rendah"
        const val ALARM_SENSITIVITY_MEDIUM = "Sedang"
        const val ALARM_SENSITIVITY_HIGH = "Tinggi"
        const val HUMAN_BODY_FILTERING = "Human Body Filtering"
        const val CATEGORY_ALARM_TIMER_SETTINGS = "Pengaturan Waktu Alarm"
        const val NIGHT_VISION = "Mode Malam"

        /**
         * Holds the same text as CONNEECTION_SETTING, so comparing strings cannot tell the two
         * apart.
         */
        const val CONNECTION = "Konektivitas"

        /**
         * Returns a new mutable list each call, in a fixed order: index 0 is event recording and
         * index 1 is non-stop.
         */
        fun getRecordingModeOptions(): ArrayList<String> {
            return arrayListOf(LOCAL_RECORDING_EVENT, LOCAL_RECORDING_NON_STOP)
        }

        /**
         * Returns seven rows: six PropertyItem rows and a final PropertyInfo row for the time
         * zone. The time zone defaults to the fixed text UTC+07:00. Offline notification and
         * motion tracking hold booleans. Device information starts as an empty string, and the
         * other rows hold status strings.
         */
        fun getTuyaCameraProperties(): List<CameraProperty> {
            return listOf(
                CameraProperty.PropertyItem(
                    CameraPropertyData(
                        name = DEVICE_INFORMATION,
                        value = "",
                    )
                ),
                CameraProperty.PropertyItem(
                    CameraPropertyData(
                        name = OFFLINE_NOTIFICATION,
                        value = true,
                    )
                ),
                CameraProperty.PropertyItem(
                    CameraPropertyData(
                        name = STORAGE_SETTING,
                        value = AVAILABLE,
                    )
                ),
                CameraProperty.PropertyItem(
                    CameraPropertyData(
                        name = MOTION_DETECTION, value = ACTIVE
                    )
                ),
                CameraProperty.PropertyItem(
                    CameraPropertyData(
                        name = MOTION_TRACKING, value = false
                    )
                ),
                CameraProperty.PropertyItem(
                    CameraPropertyData(
                        name = NIGHT_VISION, value = AUTOMATIC
                    )
                ),
                CameraProperty.PropertyInfo(
                    CameraPropertyData(
                        name = TIME_ZONE, value = "UTC+07:00"
                    )
                )
            )
        }

        /**
         * Returns five rows in screen order. The sensitivity level starts at
         * ALARM_SENSITIVITY_LOW, one of the three sensitivity constants. Human body filtering is
         * created with isEnabled false. The header is placed before the schedule row, which starts
         * as an empty string.
         */
        fun getMotionDetectionProperties(): List<CameraProperty> {
            return listOf(
                CameraProperty.PropertyItem(
                    CameraPropertyData(
                        name = MOTION_DETECTION_ALARM, value = false
                    )
                ),
                CameraProperty.PropertyItem(
                    CameraPropertyData(
                        name = ALARM_SENSITIVITY_LEVEL, value = ALARM_SENSITIVITY_LOW
                    )
                ),
                CameraProperty.PropertyItem(
                    CameraPropertyData(
                        name = HUMAN_BODY_FILTERING, value = false, isEnabled = false
                    )
                ),
                CameraProperty.PropertyHeader(
                    header = CATEGORY_ALARM_TIMER_SETTINGS
                ),
                CameraProperty.PropertyItem(
                    CameraPropertyData(
                        name = SCHEDULE, value = ""
                    )
                ),

                )
        }

        /**
         * Returns five rows that all start at the dash placeholder. Unlike the Tuya list, it has
         * no offline notification, motion tracking or night vision rows, and it adds a CONNECTION
         * row.
         */
        fun getIcodeCameraProperties(): List<CameraProperty> {
            return listOf(
                CameraProperty.PropertyItem(
                    CameraPropertyData(
                        name = DEVICE_INFORMATION,
                        value = "-",
                    )
                ),
                CameraProperty.PropertyItem(
                    CameraPropertyData(
                        name = STORAGE_SETTING,
                        value = "-",
                    )
                ),
                CameraProperty.PropertyItem(
                    CameraPropertyData(
                        name = MOTION_DETECTION,
                        value = "-",
                    )
                ),
                CameraProperty.PropertyItem(
                    CameraPropertyData(
                        name = CONNECTION,
                        value = "-",
                    )
                ),
                CameraProperty.PropertyItem(
                    CameraPropertyData(
                        name = TIME_ZONE,
                        value = "-",
                    )
                ),
            )
        }

        /**
         * Returns a boolean alarm toggle, then a header, four buzzer pickers and a footer. Each
         * picker's value matches the minute count in its title, with 0 for the off entry. The
         * 1-minute picker is created selected. The pickers' groupName is the same string as the
         * header text.
         */
        fun getIcodeMotionDetectionProperties(): List<CameraProperty> {
            return listOf(
                CameraProperty.PropertyItem(
                    CameraPropertyData(
                        name = MOTION_DETECTION_ALARM, value = false
                    )
                ),
                CameraProperty.PropertyHeader(
                    header = CATEGORY_ALARM_BUZZER_SETTINGS
                ),
                CameraProperty.PropertyItemPicker(
                    data = PickerData(
                        groupName = CATEGORY_ALARM_BUZZER_SETTINGS,
                        title = ALARM_BUZZER_PICKER_OFF,
                        value = 0
                    )
                ),
                CameraProperty.PropertyItemPicker(
                    data = PickerData(
                        groupName = CATEGORY_ALARM_BUZZER_SETTINGS,
                        title = ALARM_BUZZER_PICKER_1_MINUTE,
                        value = 1,
                        isSelected = true
                    )
                ),
                CameraProperty.PropertyItemPicker(
                    data = PickerData(
                        groupName = CATEGORY_ALARM_BUZZER_SETTINGS,
                        title = ALARM_BUZZER_PICKER_2_MINUTE,
                        value = 2
                    )
                ),
                CameraProperty.PropertyItemPicker(
                    data = PickerData(
                        groupName = CATEGORY_ALARM_BUZZER_SETTINGS,
                        title = ALARM_BUZZER_PICKER_3_MINUTE,
                        value = 3
                    )
                ),
                CameraProperty.PropertyFooter(
                    footer = FOOTER_ALARM_BUZZER_SETTINGS
                ),
            )
        }

        /**
         * The return type is narrowed to PropertyItemPicker, so callers can read pickerData
         * without checking the subtype. Wi-Fi comes first in the list but has value 1, while LAN
         * has value 0 and is created selected.
         */
        fun getIcodeConnectionProperties(): List<CameraProperty.PropertyItemPicker> {
            return listOf(
                CameraProperty.PropertyItemPicker(
                    data = PickerData(
                        groupName = CATEGORY_CONNECTOIN_SETTING,
                        title = CONNECTION_PICKER_WIFI,
                        value = 1,
                    )
                ),
                CameraProperty.PropertyItemPicker(
                    data = PickerData(
                        groupName = CATEGORY_CONNECTOIN_SETTING,
                        title = CONNECTION_PICKER_LAN,
                        value = 0,
                        isSelected = true,
                    )
                ),
            )
        }

        /**
         * These are declared after the getters that use them; because const val is resolved at
         * compile time, the order does not matter.
         */
        const val CATEGORY_ALARM_BUZZER_SETTINGS = "Buzzer"
        const val ALARM_BUZZER_PICKER_OFF = "Off"
        const val ALARM_BUZZER_PICKER_1_MINUTE = "1 Menit"
        const val ALARM_BUZZER_PICKER_2_MINUTE = "2 Menit"
        const val ALARM_BUZZER_PICKER_3_MINUTE = "3 Menit"
        /**
         * Text for the PropertyFooter placed below the buzzer pickers.
         */
        const val FOOTER_ALARM_BUZZER_SETTINGS = "Memilih durasi suara “Beep” ketika gerakan terdeteksi"

        /**
         * The groupName shared by both connection pickers.
         */
        const val CATEGORY_CONNECTOIN_SETTING = "Connection"
        const val CONNECTION_PICKER_WIFI = "Wi-Fi"
        const val CONNECTION_PICKER_LAN = "LAN"
        const val CONNEECTION_SETTING = "Konektivitas"
    }
}
