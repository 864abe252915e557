/*
 * Maps one scene from JSON by its SerializedName keys; the timestamps, status and scenario_default
 * stay raw strings and are not parsed.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class SceneResponse(
        @SerializedName("id")
        val id: Int,
        @SerializedName("icon")
        var icon: String,
        @SerializedName("scenario_name")
        var scenarioName: String,
        @SerializedName("createdAt")
        val createdAt: String,
        @SerializedName("ndmain")
        val ndmain: String,
        @SerializedName("scenario_default")
        val scenarioDefault: String,
        @SerializedName("scenario_device")
        var scenarioDeviceResponse: MutableList<ScenarioDeviceResponse>,
        @SerializedName("status")
        var status: String,
        @SerializedName("updatedAt")
        val updatedAt: String
)
