/*
 * Wraps a scene list reply, putting a code, a success flag and a message around the SceneResponse
 * items under data.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class SceneListResponse(
        @SerializedName("code")
        val code: Int,
        @SerializedName("data")
        val data: List<SceneResponse>,
        @SerializedName("message")
        val message: String,
        @SerializedName("success")
        val success: Boolean
)
