/*
 * Carries one socket's name, power state, code, data point id and countdown as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and createFromParcel reads them back in that
 * same order.
 */
package com.cyrezo.tuya.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SocketData(
    var name: String = "",
    var power: Boolean = false,
    var code: String = "",
    var dpId: String = "",
    var countDown: CountDownData = CountDownData()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The Boolean is stored as an int, 1 for on and 0 for off. On reading, any nonzero value
        // becomes true.
        parcel.writeInt(if (power) 1 else 0)
        parcel.writeString(code)
        parcel.writeString(dpId)
        // The countdown is written inline, so createFromParcel reads it back at this same position
        // through the creator returned by parcelableCreator.
        countDown.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SocketData> {
        override fun createFromParcel(parcel: Parcel): SocketData {
            return SocketData(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<CountDownData>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SocketData?> {
            return arrayOfNulls(size)
        }
    }
}
