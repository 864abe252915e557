/*
 * Declares the scene operations that the domain layer offers to its callers. Reads return a
 * Resource-wrapped list of SceneData, and each write returns a Resource of CommonResponse, so
 * callers watch one Flow per request for its outcome.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.automation

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.AddScenarioRequest
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.EditScenarioRequest
import com.cyrezo.indihomesmart.common.domain.model.SceneData
import kotlinx.coroutines.flow.Flow

interface AutomationUseCase {
    /**
     * Defaulting to false lets callers omit the flag, and implementations inherit this default.
     */
    fun getScenario(forceFetch: Boolean = false): Flow<Resource<List<SceneData>>>
    fun activateScenario(scenarioId: Int, status: String): Flow<Resource<CommonResponse>>
    fun addScenario(scene: AddScenarioRequest): Flow<Resource<CommonResponse>>
    fun updateScenario(scene: EditScenarioRequest): Flow<Resource<CommonResponse>>
    fun deleteScenario(scenarioId: Int): Flow<Resource<CommonResponse>>
}
