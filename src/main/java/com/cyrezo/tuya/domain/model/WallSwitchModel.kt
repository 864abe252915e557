/*
 * Describes a wall switch device as a list of Boolean switch datapoints plus overall power and
 * online flags. It fills that state either from a live device bean and its schema, or from a
 * server response, and each path replaces the whole switch list. Parceling writes the name, then
 * the two flags, then the switch count followed by each item inline.
 */
package com.cyrezo.tuya.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceDataResponse
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.sdk.bean.DeviceBean

data class WallSwitchModel(
    var deviceName: String = "",
    var power: Boolean = false,
    var isOnline: Boolean = false,
    var switch: List<WallSwitchData> = emptyList()
) : DeviceControlData(), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        mutableListOf<WallSwitchData>().apply {
            // An empty list is written as a zero count and reads back as an empty list.
            val size = parcel.readInt()
            repeat(size) {
                // items are written inline by writeToParcel, without a class name
                add(WallSwitchData.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun mapData(deviceBean: DeviceBean, schemeBeans: Collection<SchemaBean>) {
        isOnline = deviceBean.isOnline
        val list = mutableListOf<WallSwitchData>()
        schemeBeans.forEach { schemaBean ->
            val existing = list.find { it.dpId == schemaBean.id || it.code == schemaBean.code }
            val switchData: WallSwitchData = existing ?: WallSwitchData()
            val isBool = schemaBean.schemaType == "bool"
            // Only "bool" schema entries become switches; entries of any other type are never
            // added to the list.
            if (isBool) {
                switchData.code = schemaBean.code
                switchData.dpId = schemaBean.id
                // This cast throws if the datapoint value is absent or of another type.
                switchData.power = deviceBean.dps[switchData.dpId] as Boolean
                switchData.name = deviceBean.dpName[switchData.dpId] as? String ?: ""
                // Overall power becomes true when any mapped switch is on; this method never sets
                // it back to false.
                if (switchData.power) {
                    power = true
                }
            }
            if (existing == null && isBool)
                list.add(switchData)
        }
        // The ids are compared as strings, so ids "1", "2" and "10" sort as 1, 10, 2.
        switch = list.sortedBy { it.dpId }
    }

    override fun mapDataFromDeviceDataResponse(response: DeviceDataResponse) {
        // When detailTuya is null, the method leaves every field unchanged.
        response.detailTuya?.let { detailTuya ->
            deviceName = detailTuya.deviceName
            isOnline = detailTuya.online
            
            val tempSwitchList = mutableListOf<WallSwitchData>()
            detailTuya.status.forEach { status ->
                val value = status.value
                // Only statuses with a Boolean value become switches, and their dpId keeps its
                // empty default.
                if (value is Boolean) {
                    tempSwitchList.add(
                        WallSwitchData(
                            name = status.name,
                            power = value,
                            code = status.code
                        )
                    )
                }
            }
            switch = tempSwitchList.toList()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceName)
        parcel.writeInt(if (power) 1 else 0)
        parcel.writeInt(if (isOnline) 1 else 0)
        // The count comes before the items so the Parcel constructor knows how many items to read
        // back.
        parcel.writeInt(switch.size)
        switch.forEach { item -> item.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WallSwitchModel> {
        override fun createFromParcel(parcel: Parcel): WallSwitchModel {
            return WallSwitchModel(parcel)
        }

        override fun newArray(size: Int): Array<WallSwitchModel?> {
            return arrayOfNulls(size)
        }
    }
}
