/*
 * Bundles a Gson-parsed query reply: a result string, view and gateway version numbers, device
 * group type and sensor library lists, and an account.
 */
package com.cyrezo.icode.data.response

import com.google.gson.annotations.SerializedName
import com.cyrezo.icode.data.model.Account
import com.cyrezo.icode.data.model.DeviceGroupTypeItem
import com.cyrezo.icode.data.model.SmartDeviceSensorLibItem

/**
 * All fields are nullable with null defaults, so callers must null-check each.
 */
data class QueryObjResponse(

	@SerializedName("result")
	val result: String? = null,

	@SerializedName("DeviceGroupType")
	val deviceGroupType: List<DeviceGroupTypeItem>? = null,

	@SerializedName("view_version")
	val viewVersion: Int? = null,

	@SerializedName("smartDeviceSensorLib")
	val smartDeviceSensorLib: List<SmartDeviceSensorLibItem>? = null,

	@SerializedName("gw_version")
	val gwVersion: Int? = null,

	@SerializedName("account")
	val account: Account? = null
)
