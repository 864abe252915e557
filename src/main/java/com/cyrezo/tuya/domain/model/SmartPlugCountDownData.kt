/*
 * Holds a countdown setting as a code, a data point id and an integer value, and passes it between
 * Android components as a Parcelable.
 */
package com.cyrezo.tuya.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SmartPlugCountDownData(
    var code: String = "",
    var dpId: String = "",
    var value: Int = 0
) : Parcelable {
    /**
     * Fields are written in the fixed order code, dpId, value, and createFromParcel must read them
     * in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(dpId)
        parcel.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SmartPlugCountDownData> {
        override fun createFromParcel(parcel: Parcel): SmartPlugCountDownData {
            // The !! makes a null string in the parcel throw instead of falling back to the empty
            // defaults.
            return SmartPlugCountDownData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SmartPlugCountDownData?> {
            return arrayOfNulls(size)
        }
    }
}
