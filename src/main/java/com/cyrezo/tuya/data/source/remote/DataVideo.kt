/*
 * Seven nullable string fields made parcelable as a flat sequence with no count or tags.
 * writeToParcel writes them in declaration order, and createFromParcel reads them back by position
 * in that same order. ClipVideo calls both methods directly for each of its items, so if the two
 * sides ever differ in order, every later value lands in the wrong field.
 */
package com.cyrezo.tuya.data.source.remote

import android.os.Parcel
import android.os.Parcelable

data class DataVideo(
    val pictureShortUrl: String? = null,
    val pictureUrl: String? = null,
    val alarmTime: String? = null,
    val alarmId: String? = null,
    val alarmType: String? = null,
    val devSerial: String? = null,
    val deviceId: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null, so an absent field comes back as null instead of an
        // empty string.
        parcel.writeString(pictureShortUrl)
        parcel.writeString(pictureUrl)
        parcel.writeString(alarmTime)
        parcel.writeString(alarmId)
        parcel.writeString(alarmType)
        parcel.writeString(devSerial)
        parcel.writeString(deviceId)
    }

    override
    fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataVideo> {
        override fun createFromParcel(parcel: Parcel): DataVideo {
            // Arguments are positional, so each readString() call takes the value written for the
            // matching constructor parameter.
            return DataVideo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DataVideo?> {
            return arrayOfNulls(size)
        }
    }
}
