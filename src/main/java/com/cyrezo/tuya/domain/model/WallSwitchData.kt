/*
 * Holds one switch datapoint's name, on/off state, code and id, and parcels them as a string, an
 * int flag and two strings. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.cyrezo.tuya.domain.model

import android.os.Parcel
import android.os.Parcelable

data class WallSwitchData(
    var name: String = "",
    var power: Boolean = false,
    var code: String = "",
    var dpId: String = ""
) : Parcelable {
    /**
     * Each readString()!! throws if the parcel held a null string there; writeToParcel only writes
     * the non-null properties, so a round trip fills every field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // A Boolean is stored as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (power) 1 else 0)
        parcel.writeString(code)
        parcel.writeString(dpId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WallSwitchData> {
        override fun createFromParcel(parcel: Parcel): WallSwitchData {
            return WallSwitchData(parcel)
        }

        override fun newArray(size: Int): Array<WallSwitchData?> {
            return arrayOfNulls(size)
        }
    }
}
