/*
 * Carries the edited scenario's id, icon, name and device list, with SerializedName mapping each
 * property to a snake_case JSON key such as scenario_id.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName
import com.cyrezo.indihomesmart.common.domain.model.ScenarioDevice

data class EditScenarioRequest(
    @SerializedName("scenario_id")
    val scenarioId: Int,

    @SerializedName("icon")
    val icon: String,

    @SerializedName("scenario_name")
    val scenarioName: String,

    @SerializedName("scenario_device")
    val scenarioDevice: List<ScenarioDevice>
)
