/*
 * Carries a response code, message, success flag and DataCloud list, and can be sent through a
 * Parcel. The Parcel constructor reads fields in the exact order writeToParcel writes them, so
 * both must change together.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcel
import android.os.Parcelable

data class CloudServiceResponse(
    val code: Int,
    val data: List<DataCloud>,
    val message: String,
    val success: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        // size first, then each item without a null marker
        List(parcel.readInt()) { DataCloud.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        // Size goes first so the constructor knows how many items to read back.
        parcel.writeInt(data.size)
        for (cloud in data) {
            cloud.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        // Written as 1 or 0; reading treats any non-zero int as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CloudServiceResponse> {
        override fun createFromParcel(parcel: Parcel): CloudServiceResponse {
            return CloudServiceResponse(parcel)
        }

        override fun newArray(size: Int): Array<CloudServiceResponse?> {
            return arrayOfNulls(size)
        }
    }
}
