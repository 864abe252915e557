/*
 * Pairs a command code with an untyped value, offering typed accessors that fall back to defaults
 * and Parcelable support for writing to and reading from a Parcel.
 */
package com.cyrezo.indihomesmart.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Commands(
    val code: String,
    var value: Any
) : Parcelable {
    /**
     * Accessors return false, 0 or an empty string when value holds another type, so an Int value
     * of 1 yields false here.
     */
    fun valueAsBoolean(): Boolean {
        return if (this.value is Boolean) this.value as Boolean else false
    }

    fun valueAsInt(): Int {
        return if (this.value is Int) this.value as Int else 0
    }

    fun valueAsString(): String {
        return if (this.value is String) this.value as String else ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeValue(value)
    }

    companion object CREATOR : Parcelable.Creator<Commands> {
        override fun createFromParcel(parcel: Parcel): Commands {
            // Reads code and then value, matching the order writeToParcel writes them.
            return Commands(parcel.readString()!!, parcel.readValue(Commands::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<Commands?> {
            return arrayOfNulls(size)
        }
    }
}
