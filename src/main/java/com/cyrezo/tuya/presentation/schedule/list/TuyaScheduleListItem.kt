/*
 * Holds one schedule row for display and editing, and lets it travel between Android components as
 * a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the nine fields in the same
 * order and encoding, because a Parcel stores no field names. Changing a field in one without the
 * other shifts every later read.
 */
package com.cyrezo.tuya.presentation.schedule.list

import android.os.Parcel
import android.os.Parcelable

public data class TuyaScheduleListItem(
    var deviceName: String = "",
    var time: String = "",
    var days: List<String> = emptyList(), // if empty = one time
    var isStatusOn: Boolean? = null,
    var isEnable: Boolean = false,
    var id: String = "",
    public var oneTimeTimer: Boolean = false,
    public var category: String = "",
    public var groupId: String = ""
) : Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TuyaScheduleListItem> = object : Parcelable.Creator<TuyaScheduleListItem> {
            // Reads the fields by position, in constructor order, matching writeToParcel step by
            // step; Booleans come back as ints, where any non-zero value means true.
            override fun createFromParcel(parcel: Parcel): TuyaScheduleListItem = TuyaScheduleListItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList() as ArrayList<String>,
                when (parcel.readInt()) {
                    // A flag of 0 means writeToParcel wrote nothing after it, so no value int is
                    // read. A flag of 1 is followed by 1 for true or 0 for false.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<TuyaScheduleListItem?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceName)
        parcel.writeString(time)
        parcel.writeStringList(days)
        // a presence flag, followed by the value only when it is set
        when (isStatusOn) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (isStatusOn == true) 1 else 0)
            }
        }
        parcel.writeInt(if (isEnable) 1 else 0)
        parcel.writeString(id)
        parcel.writeInt(if (oneTimeTimer) 1 else 0)
        parcel.writeString(category)
        parcel.writeString(groupId)
    }

    override fun describeContents(): Int = 0
}
