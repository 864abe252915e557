/*
 * Holds one chosen cloud product (device name, package name, device id and final price) and
 * flattens it to an Android Parcel so it can pass between components. writeToParcel and
 * createFromParcel must keep the same order: three strings, then the price encoding.
 */
package com.cyrezo.indihomesmart.common.data.source

import android.os.Parcel
import android.os.Parcelable

data class SelectedCloudProduct(
    var deviceName: String? = null,
    var packageName: String? = null,
    var deviceId: String? = null,
    var finalPrice: Int? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SelectedCloudProduct> {
        override fun createFromParcel(parcel: Parcel) = SelectedCloudProduct(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<SelectedCloudProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceName)
        parcel.writeString(packageName)
        parcel.writeString(deviceId)
        // A presence flag precedes the price so that null survives the round trip
        val price = finalPrice
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(price)
        }
    }

    override fun describeContents() = 0
}
