/*
 * Holds one device's display and control fields and lets them travel between Android components as
 * a Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order, so the two must change together. Nullable Int, Boolean and
 * list fields are written as a 0/1 presence flag followed by the value, so a null comes back as
 * null rather than a default. The helper checks decide their answers from the brand, category,
 * status codes and product name.
 */
package com.cyrezo.indihomesmart.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DeviceData(
    val serialNumber: String,
    val deviceBrand: String,
    val deviceName: String,
    val deviceType: DeviceType,
    val deviceStatus: DeviceStatus,
    val toggleOnOff: Boolean = false,
    var toggleSelected: Boolean = false,
    val iconRes: Int? = null,

    val category: String? = null,
    val thumbnail: String? = null,
    val cloudStatus: String? = null,
    val status: List<Commands?>? = null,
    val switchableDevice: Boolean = false,
    val createdAt: Long = 0L,
    val notificationSetting: String? = null,
    val productName: String = "",
    val icodeConfigFile3: String? = null,
    val icodeDbId: String? = null,
    val icodeIsFromDB: Boolean? = null,
    val uuid: String? = null,
    val isEazyCam: Boolean? = null
) : Parcelable {

    // Function that used to check whether device has an action that can be done by the user.
    fun hasToggle(): Boolean {
        // Only the brand "tuya" can have a toggle. The category must exactly equal one of the
        // listed codes, so a null category returns false.
        if (deviceBrand == "tuya") {
            return listOf("kg", "sgbj", "cz", "kg", "dj").contains(category)
        }

        return false
    }

    // Function that used to check whether device is smart plug type.
    fun isSmartPlug(): Boolean =
        status?.any {
            // A device counts as a smart plug when any non-null command code contains "switch",
            // for example "switch_1". A null status list, null items or null codes all give false.
            it?.code?.contains("switch") == true
        } ?: false

    fun isSupported(): Boolean {
        // The category is matched by substring, so any category containing "dj" is checked
        // further. A null category is treated as empty, and the device is reported as supported.
        if (category.orEmpty().contains("dj")) {
            val fixProductName = productName.lowercase()

            // The check ignores case. A product name of "Smart RGBWW Light" becomes "smart rgbww
            // light" and passes, while "Smart Strip" fails.
            return fixProductName.contains("rgbww") || fixProductName.contains("bulb")
        }

        return true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serialNumber)
        parcel.writeString(deviceBrand)
        parcel.writeString(deviceName)
        // Enums are written by name and restored with valueOf, which throws if the name matches no
        // constant.
        parcel.writeString(deviceType.name)
        parcel.writeString(deviceStatus.name)
        parcel.writeInt(if (toggleOnOff) 1 else 0)
        parcel.writeInt(if (toggleSelected) 1 else 0)
        // A null iconRes writes a single 0. An iconRes of 5 writes 1 followed by 5.
        if (iconRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(iconRes)
        }
        parcel.writeString(category)
        parcel.writeString(thumbnail)
        parcel.writeString(cloudStatus)
        // The list layout is a presence flag, then the size, then a flag per item followed by the
        // item's own data. A list [a, null] writes 1, 2, 1, a's fields, 0.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status.size)
            status.forEach { item ->
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeInt(if (switchableDevice) 1 else 0)
        parcel.writeLong(createdAt)
        parcel.writeString(notificationSetting)
        parcel.writeString(productName)
        parcel.writeString(icodeConfigFile3)
        parcel.writeString(icodeDbId)
        if (icodeIsFromDB == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A nullable Boolean uses two ints: presence, then value. So false writes 1, 0, and
            // null writes only 0.
            parcel.writeInt(if (icodeIsFromDB) 1 else 0)
        }
        parcel.writeString(uuid)
        if (isEazyCam == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEazyCam) 1 else 0)
        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeviceData> {
        override fun createFromParcel(parcel: Parcel): DeviceData {
            // Fields that are non-null in the constructor are asserted with !!, so a null string
            // at these positions throws.
            val serialNumber = parcel.readString()!!
            val deviceBrand = parcel.readString()!!
            val deviceName = parcel.readString()!!
            val deviceType = DeviceType.valueOf(parcel.readString()!!)
            val deviceStatus = DeviceStatus.valueOf(parcel.readString()!!)
            val toggleOnOff = parcel.readInt() != 0
            val toggleSelected = parcel.readInt() != 0

            // The flag is read first, and the value is read only when the flag is nonzero, which
            // mirrors the write side.
            val iconRes = if (parcel.readInt() == 0) null else parcel.readInt()
            val category = parcel.readString()
            val thumbnail = parcel.readString()
            val cloudStatus = parcel.readString()

            // A presence flag precedes the list size; each item has its own presence flag.
            val status = if (parcel.readInt() == 0) null else {
                val statusSize = parcel.readInt()
                // The list is created with capacity statusSize and filled in parcel order, so item
                // positions are kept.
                ArrayList<Commands?>(statusSize).apply {
                    repeat(statusSize) {
                        add(if (parcel.readInt() == 0) null else Commands.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val switchableDevice = parcel.readInt() != 0
            val createdAt = parcel.readLong()
            val notificationSetting = parcel.readString()
            val productName = parcel.readString()!!
            val icodeConfigFile3 = parcel.readString()
            val icodeDbId = parcel.readString()
            val icodeIsFromDB = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val uuid = parcel.readString()
            val isEazyCam = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return DeviceData(
                serialNumber, deviceBrand, deviceName, deviceType, deviceStatus, toggleOnOff, toggleSelected,
                iconRes, category, thumbnail, cloudStatus, status, switchableDevice, createdAt,
                notificationSetting, productName, icodeConfigFile3, icodeDbId, icodeIsFromDB, uuid,
                isEazyCam
            )
        }

        override fun newArray(size: Int): Array<DeviceData?> {
            return arrayOfNulls(size)
        }
    }
}
