/*
 * Holds one smart lamp's state and fills it from two sources: the device SDK's DeviceBean with its
 * schemas (mapData), or a remote DeviceDataResponse (mapDataFromDeviceDataResponse). Both mapping
 * methods overwrite fields in place on the same mutable instance. The instance crosses Android
 * components through a hand-written Parcel format. In that format writeToParcel and
 * Creator.createFromParcel must keep the same field order, which is the constructor's parameter
 * order.
 */
package com.cyrezo.tuya.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.parcelableCreator
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceDataResponse
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.sdk.bean.DeviceBean

data class SmartLampData(
    var deviceId: String = "",
    var isOnline: Boolean = false,
    var bright: IntValue? = null,
    var temperature: IntValue? = null,
    var colour: StringValue? = null,
    var lightColour: LightColour? = null,
    var scene: StringValue? = null,
    var countDown: IntValue? = null,
    var music: StringValue? = null,
    var control: StringValue? = null,
    var switchLed: BooleanValue? = null,
    var workMode: StringValue? = null,
    var name: String = "",
) : DeviceControlData(), Parcelable {

    /**
     * Updates only isOnline, switchLed, workMode and name. It never creates the value holders:
     * switchLed and workMode change only if they are already non-null, for example after
     * mapDataFromDeviceDataResponse has run. A schema is matched by type plus a substring of its
     * code, so every bool schema whose code contains "switch" lands in the same switchLed.
     */
    override fun mapData(deviceBean: DeviceBean, schemeBeans: Collection<SchemaBean>) {
        isOnline = deviceBean.isOnline
        schemeBeans.forEach { schemaBean ->
            if (schemaBean.schemaType == "bool" && schemaBean.code.contains(
                    "switch"
                )
            ) {
                switchLed?.apply {
                    code = schemaBean.code
                    id = schemaBean.id
                    // The dp value is read by schema id and cast. A missing or non-Boolean entry
                    // makes the cast throw instead of being skipped.
                    value = deviceBean.dps[schemaBean.id] as Boolean
                }

                if (deviceBean.dpName.isNotEmpty()) {
                    // A null entry for this id falls back to the current name, so an unnamed dp
                    // leaves the name unchanged.
                    this.name = deviceBean.dpName[schemaBean.id] as String? ?: this.name
                }
            } else if (schemaBean.schemaType == "enum" && schemaBean.code.contains(
                    "work_mode"
                )
            ) {
                workMode?.apply {
                    code = schemaBean.code
                    id = schemaBean.id
                    value = deviceBean.dps[schemaBean.id] as String
                }
            }
        }
    }

    /**
     * Does nothing when detailTuya is null. Unlike mapData, it matches status codes exactly and
     * builds new value objects, passing the code in both the second and third positions. Any
     * status code not listed here is ignored.
     */
    override fun mapDataFromDeviceDataResponse(response: DeviceDataResponse) {
        response.detailTuya?.apply {
            // The label makes the assignment target this lamp rather than the detailTuya receiver
            // of apply.
            this@SmartLampData.name = deviceName
            isOnline = online
            this.status.forEach {
                if (it.code == "switch_led") {
                    switchLed = BooleanValue(
                        it.value as Boolean,
                        it.code,
                        it.code
                    )
                } else if (it.code == "work_mode") {
                    workMode = StringValue(
                        it.value as String,
                        it.code,
                        it.code
                    )
                } else if (it.code == "bright_value_v2") {
                    // Numeric status values are cast to Double and truncated by toInt, so 500.0
                    // becomes 500 and 12.9 becomes 12.
                    bright = IntValue(
                        (it.value as Double).toInt(),
                        it.code,
                        it.code
                    )
                } else if (it.code == "temp_value_v2") {
                    temperature = IntValue(
                        (it.value as Double).toInt(),
                        it.code,
                        it.code
                    )
                } else if (it.code == "colour_data_v2") {
                    // Here the status value is itself a JSON string, parsed into a LightColour
                    // with a fresh Gson instance.
                    lightColour = Gson().fromJson(
                        it.value as String,
                        object : TypeToken<LightColour>() {}.type
                    )
                } else if (it.code == "countdown_1") {
                    countDown = IntValue(
                        (it.value as Double).toInt(),
                        it.code,
                        it.code
                    )
                }
            }
        }
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is written as an int flag, 0 for null or 1 followed by the field's own
     * data. For example, a lamp with only switchLed set writes deviceId, the online int, eight 0
     * flags, then 1 with the switchLed data, then 0 for workMode, then name. Adding or reordering
     * a field here requires the same change in Creator.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(deviceId)
            writeInt(if (isOnline) 1 else 0)
            if (bright == null) {
                writeInt(0)
            } else {
                writeInt(1)
                bright?.writeToParcel(out, flags)
            }

            if (temperature == null) {
                writeInt(0)
            } else {
                writeInt(1)
                temperature?.writeToParcel(out, flags)
            }

            if (colour == null) {
                writeInt(0)
            } else {
                writeInt(1)
                colour?.writeToParcel(out, flags)
            }

            if (lightColour == null) {
                writeInt(0)
            } else {
                writeInt(1)
                lightColour?.writeToParcel(out, flags)
            }

            if (scene == null) {
                writeInt(0)
            } else {
                writeInt(1)
                scene?.writeToParcel(out, flags)
            }

            if (countDown == null) {
                writeInt(0)
            } else {
                writeInt(1)
                countDown?.writeToParcel(out, flags)
            }

            if (music == null) {
                writeInt(0)
            } else {
                writeInt(1)
                music?.writeToParcel(out, flags)
            }

            if (control == null) {
                writeInt(0)
            } else {
                writeInt(1)
                control?.writeToParcel(out, flags)
            }

            if (switchLed == null) {
                writeInt(0)
            } else {
                writeInt(1)
                switchLed?.writeToParcel(out, flags)
            }

            if (workMode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                workMode?.writeToParcel(out, flags)
            }

            writeString(name)
        }
    }

    /**
     * Reads each flag and reads the value only when the flag is non-zero. It passes results
     * positionally, so the read order must match the constructor's parameter order. The !! on both
     * strings throws if a null string was read.
     */
    class Creator : Parcelable.Creator<SmartLampData> {
        override fun createFromParcel(parcel: Parcel): SmartLampData {
            return SmartLampData(
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<IntValue>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<IntValue>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<StringValue>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<LightColour>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<StringValue>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<IntValue>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<StringValue>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<StringValue>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BooleanValue.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<StringValue>().createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SmartLampData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartLampData> = Creator()
    }
}
