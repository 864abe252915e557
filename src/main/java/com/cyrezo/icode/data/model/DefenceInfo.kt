/*
 * Holds a contact id and an integer state that can travel between Android components as a
 * Parcelable. The parcel constructor and CREATOR rebuild what writeToParcel wrote.
 */
package com.cyrezo.icode.data.model

import android.os.Parcel
import android.os.Parcelable

data class DefenceInfo(
    val contactId: String? = "0",
    val state: Int = 0
) : Parcelable {

    /**
     * The reads must come in the same order as the writes in writeToParcel: string first, then
     * int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contactId)
        dest.writeInt(state)
    }

    override fun toString(): String {
        return "DenfenceInfo{" +
                "contactId='" + contactId + '\'' +
                ", state=" + state +
                '}'
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by its CREATOR name when it unparcels the class.
     */
    companion object CREATOR : Parcelable.Creator<DefenceInfo> {
        override fun createFromParcel(parcel: Parcel): DefenceInfo {
            return DefenceInfo(parcel)
        }

        override fun newArray(size: Int): Array<DefenceInfo?> {
            return arrayOfNulls(size)
        }
    }

}
