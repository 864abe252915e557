/*
 * Holds one account record parsed from JSON by Gson, with each property bound to the JSON key in
 * its annotation. Keys missing from the input leave the property at its null default. The record
 * carries nested scene and room lists, plus a timetable whose elements stay untyped.
 */
package com.cyrezo.icode.data.model

import com.google.gson.annotations.SerializedName

data class Account(

	@field:SerializedName("ta_desc")
	val taDesc: String? = null,

	@field:SerializedName("Timetable")
	val timetable: List<Any?>? = null,

	@field:SerializedName("SceneMap")
	val sceneMap: List<SceneMapItem?>? = null,

	@field:SerializedName("ta_account_id")
	val taAccountId: Int? = null,

	@field:SerializedName("RoomMap")
	val roomMap: List<RoomMapItem?>? = null,

	@field:SerializedName("ta_name")
	val taName: String? = null,

	@field:SerializedName("scene_db_id")
	val sceneDbId: Int? = null,

	@field:SerializedName("ta_local_ip_addr")
	val taLocalIpAddr: String? = null,

	@field:SerializedName("serial_no")
	val serialNo: String? = null
)
