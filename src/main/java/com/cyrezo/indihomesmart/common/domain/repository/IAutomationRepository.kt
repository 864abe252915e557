/*
 * Declares the scenario operations the app codes against: getScenario reads a list of SceneData,
 * while add, activate, update and delete each yield a CommonResponse, all wrapped in Resource
 * inside a Flow the caller collects.
 */
package com.cyrezo.indihomesmart.common.domain.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.AddScenarioRequest
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.EditScenarioRequest
import com.cyrezo.indihomesmart.common.domain.model.SceneData
import kotlinx.coroutines.flow.Flow

interface IAutomationRepository {
    fun getScenario(forceFetch: Boolean): Flow<Resource<List<SceneData>>>
    fun addScenario(scene: AddScenarioRequest): Flow<Resource<CommonResponse>>
    /**
     * status is a free String, so which values are accepted is decided by the implementation, not
     * by this type.
     */
    fun activateScenario(scenarioId: Int, status: String): Flow<Resource<CommonResponse>>
    fun updateScenario(scene: EditScenarioRequest): Flow<Resource<CommonResponse>>
    fun deleteScenario(scenarioId: Int): Flow<Resource<CommonResponse>>
}
