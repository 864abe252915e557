/*
 * Holds a server response envelope whose data field is one device record, with JSON keys mapped by
 * Gson's SerializedName. DeviceSerial is Parcelable through a hand-written writeToParcel and
 * CREATOR, which must read the fields back in exactly the order they were written. Small helpers
 * classify the device by brand and type, choose which database id to use, and map a template id to
 * a display label.
 */
package com.cyrezo.icode.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import java.util.Locale

/**
 * Envelope fields code, message and success sit beside a single non-null DeviceSerial in data.
 */
data class DeviceSerialResponse(
    val code: Int,
    val message: String,
    val success: Boolean,
    val data: DeviceSerial
) {
    data class DeviceSerial(
            val brand: String = "",
            val type: String = "",
            @SerializedName("device_serial")
            val deviceSerial: String = "",
            val available: Boolean = false,
            @SerializedName("detail")
            var icodeDetail: IcodeDetail = IcodeDetail(),
            var verify : String = "",
            val cameraType : String = "",
            var online : Boolean = false,
            var isChangedWifiPass: Boolean = false,
            var device_prev_name : String = "",
            var fromDb : Boolean? = null
    ): Parcelable {
        fun isIcode(): Boolean {
            // Lowercasing with the default locale makes the match case-insensitive, so "ICODE" and
            // "iCode" both return true.
            return brand.lowercase(Locale.getDefault()) == "icode"
        }

        fun isCamera(): Boolean {
            // Unlike isIcode, this comparison is exact and case-sensitive.
            return type == "camera"
        }

        fun getIcodeDeviceDbId() : Int {
            // A fromDb of true gives 0; both null and false fall through to the detail's
            // dev_db_id.
            return if(fromDb == true) 0 else icodeDetail.dev_db_id
        }

        fun getDeviceName(): String {
            // Picks a label from the detail's template id, so 214 gives "Door Sensor"; any
            // unlisted id gets the fallback label.
            return when (icodeDetail.new_template_dev_db_id) {
                170 ->  "Smart Plug"
                214 ->  "Door Sensor"
                216 ->  "Gas Detector"
                218 ->  "Siren/alarm"
                340 ->  "IP Camera"
                937 ->  "Smoke Detector"
                1539 ->  "Motion Detector"
                else -> "Perangkat"
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(brand)
            parcel.writeString(type)
            parcel.writeString(deviceSerial)
            // Booleans are written as 1 or 0 because createFromParcel reads them back with
            // readInt() != 0.
            parcel.writeInt(if(available) 1 else 0)
            // The detail is written inline, not through writeParcelable, so createFromParcel must
            // read it with IcodeDetail's creator at this same position.
            icodeDetail.writeToParcel(parcel, flags)
            parcel.writeString(verify)
            parcel.writeString(cameraType)
            parcel.writeInt(if(online) 1 else 0)
            parcel.writeInt(if(isChangedWifiPass) 1 else 0)
            parcel.writeString(device_prev_name)

            // The nullable Boolean is written as a presence flag followed by the value: null
            // writes 0, true writes 1 then 1, and false writes 1 then 0.
            if(fromDb == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if(fromDb == true) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<DeviceSerial> {
            override fun createFromParcel(parcel: Parcel): DeviceSerial {
                // The !! relies on every string having been written non-null, which the non-null
                // String fields ensure for parcels that writeToParcel produced.
                val brand = parcel.readString()!!
                val type = parcel.readString()!!
                val deviceSerial = parcel.readString()!!
                val available = parcel.readInt() != 0
                val icodeDetail = parcelableCreator<IcodeDetail>().createFromParcel(parcel)
                val verify = parcel.readString()!!
                val cameraType = parcel.readString()!!
                val online = parcel.readInt() != 0
                val isChangedWifiPass = parcel.readInt() != 0
                val devicePrevName = parcel.readString()!!
                val fromDb =
                    if(parcel.readInt()==0) null
                    else parcel.readInt() != 0

                return DeviceSerial(
                    brand,
                    type,
                    deviceSerial,
                    available,
                    icodeDetail,
                    verify,
                    cameraType,
                    online,
                    isChangedWifiPass,
                    devicePrevName,
                    fromDb
                )
            }

            override fun newArray(size: Int): Array<DeviceSerial?> {
                return arrayOfNulls(size)
            }
        }
    }
}
