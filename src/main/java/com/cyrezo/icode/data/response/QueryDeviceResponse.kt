/*
 * Carries a device query reply parsed by Gson; snake_case keys map to camelCase fields, and error,
 * result and flag use their own names.
 */
package com.cyrezo.icode.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys stay empty or zero.
 */
data class QueryDeviceResponse(
    val error: String = "",
    val result: String = "",

    @SerializedName("device_group_type") val deviceGroupType: Int = 0,

    val flag: Int = 0,

    @SerializedName("ldt_desc") val ldtDesc: String = "",

    @SerializedName("dev_db_id") val devDbId: Int = 0,
    @SerializedName("new_template_dev_db_id") val newTemplateDevDbId: Int = 0,

    @SerializedName("ldt_name") val ldtName: String = "",

    @SerializedName("advance_configure") val advanceConfigure: Int = 0,
    @SerializedName("device_db_type") val deviceDbType: Int = 0
)
