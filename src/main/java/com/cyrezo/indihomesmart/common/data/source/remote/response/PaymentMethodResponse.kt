/*
 * Carries a payment-method list result with a code, a message and a success flag, and is written
 * to and read from Android parcels by hand. writeToParcel and Creator.createFromParcel must agree
 * on the order: code, list size, each element, message, then success as 1 or 0.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PaymentMethodResponse(
    val code: Int,
    val `data`: List<DataPaymentMethod>,
    val message: String,
    val success: Boolean
) : Parcelable {

    /**
     * Each element writes itself, so DataPaymentMethod's writeToParcel must match what its
     * parcelize creator reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        // List is written as its size followed by each element, without per-item markers
        parcel.writeInt(data.size)
        for (method in data) {
            method.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaymentMethodResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodResponse {
            val code = parcel.readInt()
            val size = parcel.readInt()
            // With a size of zero the loop is skipped and the list stays empty.
            val list = ArrayList<DataPaymentMethod>(size)
            var i = 0
            while (i != size) {
                list.add(parcelableCreator<DataPaymentMethod>().createFromParcel(parcel))
                i++
            }
            return PaymentMethodResponse(
                code,
                list,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentMethodResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodResponse> = Creator()
    }
}
