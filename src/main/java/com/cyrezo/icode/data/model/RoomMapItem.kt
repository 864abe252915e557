/*
 * Describes one room as Gson reads it from JSON, binding each key to a property through
 * SerializedName on the backing field.
 */
package com.cyrezo.icode.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key absent from the JSON leaves that value
 * null; smartDeviceMap holds SmartDeviceMapItem entries, while smartDeviceInputMap stays untyped.
 */
data class RoomMapItem(

	@field:SerializedName("SmartDeviceInputMap")
	val smartDeviceInputMap: List<Any>? = null,

	@field:SerializedName("filename")
	val filename: String? = null,

	@field:SerializedName("RoomName")
	val roomName: String? = null,

	@field:SerializedName("counter2")
	val counter2: Int? = null,

	@field:SerializedName("tr_long")
	val trLong: Int? = null,

	@field:SerializedName("tr_type")
	val trType: Int? = null,

	@field:SerializedName("tr_lat")
	val trLat: Int? = null,

	@field:SerializedName("counter")
	val counter: Int? = null,

	@field:SerializedName("SmartDeviceMap")
	val smartDeviceMap: List<SmartDeviceMapItem>? = null,

	@field:SerializedName("Room_db_id")
	val roomDbId: Int? = null
)
