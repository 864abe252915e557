/*
 * Carries update-prompt data whose fields Gson maps from snake_case JSON keys. It implements
 * Parcelable by hand so it can move between Android components.
 */
package com.cyrezo.indihomesmart.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WhatsNewData(
		@field:SerializedName("show_app_update") val showAppUpdate: Boolean,
		@field:SerializedName("minimal_version") val minimalVersion: Int,
		@field:SerializedName("version_name") val versionName: String,
		@field:SerializedName("whats_new") val whatsNew: List<String>
): Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The Boolean is written as 1 or 0, and createFromParcel reads any nonzero value as true.
		dest.writeInt(if (showAppUpdate) 1 else 0)
		dest.writeInt(minimalVersion)
		dest.writeString(versionName)
		dest.writeStringList(whatsNew)
	}

	companion object CREATOR : Parcelable.Creator<WhatsNewData> {
		/**
		 * Reads fields in exactly the order writeToParcel wrote them, so reordering either side
		 * corrupts the values.
		 */
		override fun createFromParcel(parcel: Parcel): WhatsNewData =
				WhatsNewData(
						showAppUpdate = (parcel.readInt() != 0),
						minimalVersion = parcel.readInt(),
						versionName = parcel.readString()!!,
						whatsNew = parcel.createStringArrayList()!!
				)

		override fun newArray(size: Int): Array<WhatsNewData?> =
				arrayOfNulls(size)
	}
}
