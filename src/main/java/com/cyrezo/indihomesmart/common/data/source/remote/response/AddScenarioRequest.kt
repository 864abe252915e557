/*
 * Request body for adding a scenario. Every field is pinned to an explicit JSON key, and
 * scenario_device holds the list of ScenarioDevice entries.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName
import com.cyrezo.indihomesmart.common.domain.model.ScenarioDevice

data class AddScenarioRequest(
    @SerializedName("ndmain")
    val ndmain: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("scenario_name")
    val scenarioName: String,
    @SerializedName("scenario_default")
    val scenarioDefault: Boolean,
    @SerializedName("status")
    val status: String = "tidak aktif",
    @SerializedName("scenario_device")
    val scenarioDevice: List<ScenarioDevice>
)
