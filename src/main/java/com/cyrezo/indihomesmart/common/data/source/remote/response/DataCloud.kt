/*
 * Holds one product group with its ProductCloud items and makes it Parcelable by hand.
 * writeToParcel writes the fields in a fixed order and Creator.createFromParcel reads them back in
 * that same order, so the two methods must always be changed together.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class DataCloud(
    var servicePosition: Int,
    var isButtonEnable: Boolean,
    val productDescription: String,
    val productList: ArrayList<ProductCloud>,
    val productName: String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(servicePosition)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isButtonEnable) 1 else 0)
        parcel.writeString(productDescription)
        // List is written as its size followed by each item's own parcel data
        parcel.writeInt(productList.size)
        for (product in productList) {
            product.writeToParcel(parcel, flags)
        }
        parcel.writeString(productName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DataCloud> {
        override fun createFromParcel(parcel: Parcel): DataCloud {
            val servicePosition = parcel.readInt()
            val isButtonEnable = parcel.readInt() != 0
            val productDescription = parcel.readString()!!
            // The item count is read first, and it sizes the list and the loop. No class name is
            // written for the items, so each one is read with ProductCloud's own creator.
            val size = parcel.readInt()
            val productList = ArrayList<ProductCloud>(size)
            repeat(size) {
                productList.add(parcelableCreator<ProductCloud>().createFromParcel(parcel))
            }
            // productName is read last, as it was written; any change to the order would misalign
            // every later read.
            val productName = parcel.readString()!!
            return DataCloud(servicePosition, isButtonEnable, productDescription, productList, productName)
        }

        override fun newArray(size: Int): Array<DataCloud?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataCloud> = Creator()
    }
}
