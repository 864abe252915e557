/*
 * Models one alarm entry from a remote response, with Gson mapping the snake_case picture and
 * linkage keys onto camelCase properties. As an Item, it supplies strDate, which is the date part
 * cut from alarmTime. It also offers checks that classify the source device by serial prefix or
 * the alarm by type. It is Parcelable, so writeToParcel and the CREATOR must handle the same
 * twenty-two values in the same order.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ItemAlarms (
    val alarmId: String,
    val brand: String?,
    val deviceId: String,
    val devSerial : String,
    val channelName: String,
    val crypt: String,
    @SerializedName("picture_shortUrl")
    val pictureShortUrl: String,
    @SerializedName("picture_url")
    val pictureUrl: String,
    @SerializedName("picture_id")
    val pictureId: String,
    val channel: String,
    val channelType: String,
    val status: String,
    val ndmain: String?,
    val msisdn: String?,
    val alarmTime: String,
    val alarmType: String,
    val describe: String,
    val location: String,
    var isread: String,
    val relationId : String,
    @SerializedName("linkage_serial")
    val linkageSerial : String?,

    var isSelected: Boolean = false
) : Item(), Parcelable {

    /**
     * Takes the first ten characters of alarmTime, so an alarmTime shorter than ten characters
     * throws StringIndexOutOfBoundsException.
     */
    override val strDate: String
        get() {
            return alarmTime.substring(0, 10)
        }

    /**
     * Returns true when devSerial begins with any of the three listed prefixes, and the match is
     * case-sensitive.
     */
    fun isEzviz(): Boolean {
        return devSerial.startsWith("167") || devSerial.startsWith("174") || devSerial.startsWith("8154")
    }

    fun isIcode(): Boolean {
        return devSerial.startsWith("IPC_")
    }

    fun isIruma(): Boolean {
        return devSerial.startsWith("IRMSA")
    }

    fun isAnalytics(): Boolean {
        return alarmType == "analytics"
    }

    /**
     * Writes every field in constructor order, nullable ones included, and stores isSelected as 1
     * or 0 because Parcel takes it as an int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alarmId)
        parcel.writeString(brand)
        parcel.writeString(deviceId)
        parcel.writeString(devSerial)
        parcel.writeString(channelName)
        parcel.writeString(crypt)
        parcel.writeString(pictureShortUrl)
        parcel.writeString(pictureUrl)
        parcel.writeString(pictureId)
        parcel.writeString(channel)
        parcel.writeString(channelType)
        parcel.writeString(status)
        parcel.writeString(ndmain)
        parcel.writeString(msisdn)
        parcel.writeString(alarmTime)
        parcel.writeString(alarmType)
        parcel.writeString(describe)
        parcel.writeString(location)
        parcel.writeString(isread)
        parcel.writeString(relationId)
        parcel.writeString(linkageSerial)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads values back by position in the order writeToParcel wrote them. Each non-null field
     * uses !!, so a null there throws, while brand, ndmain, msisdn and linkageSerial may stay
     * null. Any nonzero final int means selected.
     */
    companion object CREATOR : Parcelable.Creator<ItemAlarms> {
        override fun createFromParcel(parcel: Parcel): ItemAlarms {
            return ItemAlarms(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ItemAlarms?> {
            return arrayOfNulls(size)
        }
    }
}
