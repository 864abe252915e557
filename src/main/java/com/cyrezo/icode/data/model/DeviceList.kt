/*
 * Holds one device entry whose JSON keys are mapped by Gson, tracks edits to its on/off state and
 * selection, and reports whether either differs from its construction-time values. beginningState
 * and beginningSelected default to the initial state and selected, so the toggle methods change
 * only the live fields and isChanged compares the two. The parcel methods write and read every
 * field, snapshot included, in one fixed order.
 */
package com.cyrezo.icode.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyrezo.indihomesmart.common.utils.ICODE_DOOR
import com.cyrezo.indihomesmart.common.utils.ICODE_GAS_DETECT
import com.cyrezo.indihomesmart.common.utils.ICODE_PIR
import com.cyrezo.indihomesmart.common.utils.ICODE_SIRINE
import com.cyrezo.indihomesmart.common.utils.ICODE_SOCKET

data class DeviceList (

        @SerializedName("deviceName")
        var deviceName:String?,

        @SerializedName("deviceType")
        var deviceType:Int?,

        @SerializedName("deviceDbId")
        var deviceDbId:Int?,

        @SerializedName("sensor_db_id")
        var sensor_db_id:Int?,


        @SerializedName("state")
        var state:Int,

        @SerializedName("tcd_id")
        var tcd_id:Int =0,

        var selected:Boolean = false,

        var isSensor: Boolean = false,

        val beginningState: Int = state,

        val beginningSelected: Boolean = selected

) : Parcelable
{
    // A null or unlisted type code falls back to the gas-detect icon.
    val icDeviceIcon:String
        get() {
            return when (deviceType) {

                1006 -> ICODE_SOCKET
                1010 -> ICODE_DOOR
                1011 -> ICODE_GAS_DETECT
                1016 -> ICODE_SIRINE
                1022 -> ICODE_PIR
                else ->  ICODE_GAS_DETECT
            }

        }

    // A state change counts only while selected. If selected stays true and state goes from 0 to
    // 1, this is true; if selected stays false, state edits are ignored.
    val isChanged: Boolean
        get() = selected != beginningSelected || (selected && state != beginningState)

    fun isOn(): Boolean = state == 1

    // Any state other than 1, such as 2, becomes 1.
    fun toggleState() {
        state = if (state == 1) 0 else 1
    }

    fun toggleSelected() {
        selected = !selected
    }


    // Reads must match writeToParcel's order. Each nullable Int is a presence flag, where 0 means
    // null, followed by a value only when present.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceName)
        if (deviceType == null) parcel.writeInt(0) else{ parcel.writeInt(1); parcel.writeInt(deviceType!!)}
        if (deviceDbId == null) parcel.writeInt(0) else{ parcel.writeInt(1); parcel.writeInt(deviceDbId!!)}
        if (sensor_db_id == null) parcel.writeInt(0) else{ parcel.writeInt(1); parcel.writeInt(sensor_db_id!!)}
        parcel.writeInt(state)
        parcel.writeInt(tcd_id)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (isSensor) 1 else 0)
        // Writing the snapshot keeps isChanged correct after the object is restored from a parcel.
        parcel.writeInt(beginningState)
        parcel.writeInt(if (beginningSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceList> {
        override fun createFromParcel(parcel: Parcel): DeviceList {
            return DeviceList(parcel)
        }

        override fun newArray(size: Int): Array<DeviceList?> {
            return arrayOfNulls(size)
        }
    }

}
