/*
 * Holds which door sensor notifications are enabled and converts them to and from the backend's
 * comma-separated list of disabled types. It can also be passed between Android components as a
 * Parcelable. fromApiResponse and toApiParameter mirror each other over the three known tokens: an
 * enabled flag corresponds to an absent token.
 */
package com.cyrezo.tuya.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DoorSensorNotification(
    val isDoorOpenEnable: Boolean = false,
    val isDoorCloseEnable: Boolean = false,
    val isLowBatteryEnable: Boolean = false
) : Parcelable {
    companion object {
        private const val DOOR_OPEN = "door_open"
        private const val DOOR_CLOSE = "door_close"
        private const val BATTERY_LOW = "battery_low"

        @JvmField
        val CREATOR: Parcelable.Creator<DoorSensorNotification> = Creator()

        // The value lists the disabled notification types, comma-separated; empty means all are enabled.
        fun fromApiResponse(value: String): DoorSensorNotification {
            return if (value.isNotEmpty()) {
                // Tokens are compared exactly, without trimming, so a space after a comma stops a
                // match. Unknown tokens are ignored.
                val listDisableValue = value.split(",")
                DoorSensorNotification(
                    !listDisableValue.contains(DOOR_OPEN),
                    !listDisableValue.contains(DOOR_CLOSE),
                    !listDisableValue.contains(BATTERY_LOW)
                )
            } else {
                DoorSensorNotification(true, true, true)
            }
        }
    }

    /**
     * Builds the disabled list in close, open, battery order. For example, only open disabled
     * gives "door_open", and all enabled gives an empty string, which fromApiResponse reads back
     * as all enabled.
     */
    fun toApiParameter(): String {
        val listNotificationSetting = mutableListOf<String>()
        if (!isDoorCloseEnable) listNotificationSetting.add(DOOR_CLOSE)
        if (!isDoorOpenEnable) listNotificationSetting.add(DOOR_OPEN)
        if (!isLowBatteryEnable) listNotificationSetting.add(BATTERY_LOW)
        return listNotificationSetting.joinToString(",")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, because fields are read back
     * by position as ints, where nonzero means true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isDoorOpenEnable) 1 else 0)
        parcel.writeInt(if (isDoorCloseEnable) 1 else 0)
        parcel.writeInt(if (isLowBatteryEnable) 1 else 0)
    }

    class Creator : Parcelable.Creator<DoorSensorNotification> {
        override fun createFromParcel(parcel: Parcel): DoorSensorNotification {
            return DoorSensorNotification(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<DoorSensorNotification?> {
            return arrayOfNulls(size)
        }
    }
}
