/*
 * Describes a named record with a position and start and end times, passed between Android
 * components as a Parcelable.
 */
package com.cyrezo.icode.data.model

import android.os.Parcel
import android.os.Parcelable

data class RecordFile(
    val name: String,
    val position: Int,
    val startTime: Long,
    val endTime: Long
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(position)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<RecordFile> {
        /**
         * Reads name, position, startTime, endTime in writeToParcel's order; changing either side
         * alone corrupts decoding.
         */
        override fun createFromParcel(parcel: Parcel): RecordFile = RecordFile(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<RecordFile?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordFile> = Creator()
    }
}
