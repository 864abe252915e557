/*
 * Serves automation scenarios (scenes). getScenario pairs the local store with the remote source
 * through an IndirectCall. Activating, adding, updating and deleting a scenario each go straight
 * to the remote source through a DirectCall. Each public method builds a new anonymous call
 * object, fills in its hooks and returns its asFlow() as a Flow of Resource. The user's msisdn
 * from UserData identifies the account for the fetch, activate and delete calls, while add and
 * update send only the request object.
 */
package com.cyrezo.indihomesmart.common.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.network.DirectCall
import com.cyrezo.indihomesmart.common.data.network.IndirectCall
import com.cyrezo.indihomesmart.common.data.source.local.LocalDataSource
import com.cyrezo.indihomesmart.common.data.source.remote.RemoteDataSource
import com.cyrezo.indihomesmart.common.data.source.remote.response.AddScenarioRequest
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.EditScenarioRequest
import com.cyrezo.indihomesmart.common.data.source.remote.response.SceneResponse
import com.cyrezo.indihomesmart.common.domain.model.SceneData
import com.cyrezo.indihomesmart.common.domain.repository.IAutomationRepository
import com.cyrezo.indihomesmart.common.utils.DataMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AutomationRepository(
    private val userData: UserData,
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: LocalDataSource
) : IAutomationRepository {
    /**
     * The local side is read as SceneData through the scenes-with-devices-and-commands query.
     * Remote responses are both written to the database and converted to SceneData, so
     * deleteFromDB receives domain lists for both sides.
     */
    override fun getScenario(forceFetch: Boolean): Flow<Resource<List<SceneData>>> =
        object : IndirectCall<List<SceneResponse>, List<SceneData>>() {
            override fun loadFromDB(): Flow<List<SceneData>> {
                // Each list the local query emits is mapped as a whole into SceneData.
                return localDataSource.getSceneWithDevicesAndCommands().map {
                    DataMapper.mapScenarioDataEntityToDomain(it)
                }
            }

            // forceFetch is returned unchanged, so only the caller decides whether this request
            // reaches the remote source.
            override fun shouldFetch(): Boolean = forceFetch

            override suspend fun createCall() = remoteDataSource.getScenario(userData.msisdn)

            // Scenes are inserted before their devices and commands, and both are mapped from the
            // same response list. They are two separate calls with no transaction around them
            // here, so a failure in the second leaves the scenes already stored.
            override suspend fun saveCallResult(data: List<SceneResponse>) {
                val sceneEntity = DataMapper.mapScenarioDataResponseToEntity(data)
                localDataSource.insertScenes(sceneEntity)

                val deviceEntity = DataMapper.mapScenarioDataResponseToDeviceWithCommand(data)
                localDataSource.insertScenarioDevicesWithCommand(deviceEntity)
            }

            // Removes local scenes that the remote list no longer holds, but only when the local
            // list is longer. A null remote list counts as empty, so every local scene is then
            // deleted. With equal or shorter local lists nothing is removed, even if ids differ.
            override suspend fun deleteFromDB(
                dataLocal: List<SceneData>,
                remoteData: List<SceneData>?
            ) {
                val remote = remoteData.orEmpty()
                if (dataLocal.size > remote.size) {
                    // List minus keeps each local scene that has no equal element in remote, by
                    // SceneData equality. For example, local scenes 1, 2 and 3 against matching
                    // remote scenes 1 and 3 leave scene 2, so deleteScene gets [2].
                    val differences = dataLocal - remote
                    val ids = mutableListOf<Int>()
                    // map is used only for its side effect of adding each id, and its result list
                    // is discarded.
                    differences.map { scene -> ids.add(scene.id) }
                    localDataSource.deleteScene(ids)
                }
            }

            // Remote responses are converted straight to SceneData, apart from the entity mapping
            // in saveCallResult.
            override fun convertToDomain(response: List<SceneResponse>): List<SceneData> {
                return DataMapper.mapScenarioDataResponseToDomain(response)
            }

        }.asFlow()

    override fun activateScenario(
        scenarioId: Int,
        status: String
    ): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>() {
            /**
             * Builds a new CommonResponse from the code, message and success of the server reply
             * instead of returning that reply object.
             */
            override suspend fun callResult(response: CommonResponse): CommonResponse {
                return CommonResponse(response.code, response.message, response.success)
            }

            /**
             * status is forwarded as given, and nothing here limits its values.
             */
            override suspend fun createCall() =
                remoteDataSource.activateScenario(userData.msisdn, scenarioId, status)
        }.asFlow()
    }

    override fun addScenario(scene: AddScenarioRequest): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>() {
            override suspend fun callResult(response: CommonResponse): CommonResponse =
                CommonResponse(response.code, response.message, response.success)

            /**
             * The request goes out without the msisdn, unlike the activate and delete calls.
             */
            override suspend fun createCall() =
                remoteDataSource.addScenario(scene)
        }.asFlow()
    }

    override fun updateScenario(scene: EditScenarioRequest): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>() {
            override suspend fun callResult(response: CommonResponse): CommonResponse =
                CommonResponse(response.code, response.message, response.success)

            override suspend fun createCall() =
                remoteDataSource.updateScenario(scene)
        }.asFlow()
    }

    override fun deleteScenario(scenarioId: Int): Flow<Resource<CommonResponse>> {
        return object : DirectCall<CommonResponse, CommonResponse>() {
            override suspend fun callResult(response: CommonResponse): CommonResponse =
                CommonResponse(response.code, response.message, response.success)

            /**
             * Only the remote source is asked and no local scene row is removed here. A later
             * getScenario fetch can drop the row through deleteFromDB, provided the local list is
             * then longer than the remote one.
             */
            override suspend fun createCall() =
                remoteDataSource.deleteScenario(userData.msisdn, scenarioId)
        }.asFlow()
    }
}
