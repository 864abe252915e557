/*
 * Describes one payment channel with four nullable strings and makes it Parcelable so it can be
 * passed through a Parcel; writeToParcel and createFromParcel must use the same field order.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethod(
    val channelCode: String?,
    val channelName: String?,
    val gatewayCode: String?,
    val bankName: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PaymentMethod> {
        override fun createFromParcel(parcel: Parcel): PaymentMethod {
            // Reads the fields back in the order writeToParcel writes them: channelCode,
            // channelName, gatewayCode, then bankName; changing one side alone would put values in
            // the wrong fields.
            return PaymentMethod(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PaymentMethod?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(channelCode)
            writeString(channelName)
            writeString(gatewayCode)
            writeString(bankName)
        }
    }
}
