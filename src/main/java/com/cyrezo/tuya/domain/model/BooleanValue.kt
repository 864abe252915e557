/*
 * Moves a boolean value with its code and id through an Android Parcel: writeToParcel writes the
 * value as 1 or 0, then code, then id. CREATOR rebuilds the object by reading them back in that
 * order.
 */
package com.cyrezo.tuya.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BooleanValue(
    var value: Boolean,
    var code: String = "",
    var id: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (value) 1 else 0)
        parcel.writeString(code)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BooleanValue> {
        override fun createFromParcel(parcel: Parcel): BooleanValue {
            // Reads must follow the write order exactly, and any nonzero int reads back as true.
            return BooleanValue(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<BooleanValue?> {
            return arrayOfNulls(size)
        }
    }
}
