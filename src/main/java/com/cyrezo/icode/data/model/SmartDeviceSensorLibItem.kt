/*
 * Describes one sensor library record that Gson fills from JSON, binding each key to a nullable
 * property through SerializedName.
 */
package com.cyrezo.icode.data.model

import com.google.gson.annotations.SerializedName

/**
 * Keys are matched by the annotation strings, so renaming a Kotlin property leaves parsing
 * unchanged, while editing an annotation string stops that key from being read.
 */
data class SmartDeviceSensorLibItem(

	@field:SerializedName("select")
	val select: String? = null,

	@field:SerializedName("lis_display_value2")
	val lisDisplayValue2: Int? = null,

	@field:SerializedName("sensor_direction")
	val sensorDirection: Int? = null,

	@field:SerializedName("sensor_lib_db_id")
	val sensorLibDbId: Int? = null,

	@field:SerializedName("select_type")
	val selectType: Int? = null,

	@field:SerializedName("lis_display_unit")
	val lisDisplayUnit: String? = null,

	@field:SerializedName("lis_display_value")
	val lisDisplayValue: Int? = null,

	@field:SerializedName("lis_display_name")
	val lisDisplayName: String? = null,

	@field:SerializedName("sensor_type")
	val sensorType: Int? = null
)
