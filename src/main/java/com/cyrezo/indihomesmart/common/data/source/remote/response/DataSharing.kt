/*
 * Models the JSON result of a remote write request: counts of affected and changed rows, the new
 * insert id, warnings and a server message.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class DataSharing(
    @SerializedName("fieldCount")
    val fieldCount: Int,
    @SerializedName("serverStatus")
    val serverStatus: Int,
    @SerializedName("protocol41")
    val protocol41: Boolean,
    @SerializedName("changedRows")
    val changedRows: Int,
    @SerializedName("affectedRows")
    val affectedRows: Int,
    @SerializedName("warningCount")
    val warningCount: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("insertId")
    val insertId: Int
)
