/*
 * Serves the automation use case by passing each call straight to the injected repository and
 * returning its Flow unchanged. It adds no mapping, caching or error handling, so loading and
 * failure states come only from the Resource values the repository emits. Any state or order of
 * calls between fetching, activating, adding, updating and deleting scenes is kept by the
 * repository.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.automation

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.AddScenarioRequest
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.EditScenarioRequest
import com.cyrezo.indihomesmart.common.domain.model.SceneData
import com.cyrezo.indihomesmart.common.domain.repository.IAutomationRepository
import kotlinx.coroutines.flow.Flow

class AutomationInteractor(private val repository: IAutomationRepository): AutomationUseCase {
    /**
     * forceFetch is forwarded as given; callers that omit it get false from the interface default,
     * which this override inherits.
     */
    override fun getScenario(forceFetch: Boolean): Flow<Resource<List<SceneData>>> {
        return repository.getScenario(forceFetch)
    }

    override fun activateScenario(
        scenarioId: Int,
        status: String
    ): Flow<Resource<CommonResponse>> {
        // The status string is passed through unchecked, so any allowed values are enforced
        // downstream.
        return repository.activateScenario(scenarioId, status)
    }

    override fun addScenario(scene: AddScenarioRequest): Flow<Resource<CommonResponse>> {
        return repository.addScenario(scene)
    }

    override fun updateScenario(scene: EditScenarioRequest): Flow<Resource<CommonResponse>> {
        return repository.updateScenario(scene)
    }

    override fun deleteScenario(scenarioId: Int): Flow<Resource<CommonResponse>> {
        return repository.deleteScenario(scenarioId)
    }

}
