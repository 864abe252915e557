/*
 * Holds one device group type entry that Gson maps from JSON keys with the ldt prefix; absent keys
 * stay null.
 */
package com.cyrezo.icode.data.model

import com.google.gson.annotations.SerializedName

data class DeviceGroupTypeItem(

	@field:SerializedName("ldt_name")
	val ldtName: String? = null,

	@field:SerializedName("ldt_filename")
	val ldtFilename: String? = null,

	@field:SerializedName("ldt_db_id")
	val ldtDbId: Int? = null,

	@field:SerializedName("ldt_desc")
	val ldtDesc: String? = null
)
