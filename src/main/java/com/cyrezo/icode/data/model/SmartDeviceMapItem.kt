/*
 * Holds one device_db_id, the element type of RoomMapItem.smartDeviceMap.
 */
package com.cyrezo.icode.data.model

import com.google.gson.annotations.SerializedName

data class SmartDeviceMapItem(

	@field:SerializedName("device_db_id")
	val deviceDbId: Int? = null
)
