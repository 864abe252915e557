/*
 * Holds a scene; id and scenarioDefault are fixed, while icon, scenarioName, status and the
 * scenarioDevice list can be reassigned.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class SceneData(
    val id: Int,
    var icon: String,
    var scenarioName: String,
    val scenarioDefault: String,
    var status: String,
    var scenarioDevice: List<ScenarioDevice>
)
