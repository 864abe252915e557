/*
 * Holds an optional duration, a service code and a unit, and is made Parcelable by hand.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order: the duration flag,
 * then serviceCode, then unit.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcel
import android.os.Parcelable

data class Metadata (
    val duration: Int?,
    val serviceCode : String? = null,
    val unit: String?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag for the nullable duration, then its value
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
        parcel.writeString(serviceCode)
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Metadata> {
        /**
         * Reads the fields in the order they were written, so a flag of 1 followed by 30 gives
         * duration 30. A flag of 0 gives null and reads no second int.
         */
        override fun createFromParcel(parcel: Parcel): Metadata {
            return Metadata(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an empty array of the requested size.
         */
        override fun newArray(size: Int): Array<Metadata?> {
            return arrayOfNulls(size)
        }
    }
}
