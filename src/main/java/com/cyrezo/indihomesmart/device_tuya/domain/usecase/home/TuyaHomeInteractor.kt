/*
 * Resolves the user's current home. If the stored home id is nonzero, it is used. Otherwise the
 * first home from the repository's list is taken, or a new home is created when the list is empty,
 * and the chosen id is saved in userData before its details are loaded. Each repository call
 * returns a flow that is collected to completion, keeping the last Success payload and ignoring
 * other responses. A state flow records whether getHome has finished; getHome sets it to true even
 * when no home is found, and unInitialized resets it to false.
 */
package com.cyrezo.indihomesmart.device_tuya.domain.usecase.home

import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.device_tuya.data.source.remote.TuyaSDKResponse
import com.cyrezo.indihomesmart.device_tuya.domain.model.TuyaHomeData
import com.cyrezo.indihomesmart.device_tuya.domain.repository.ITuyaHomeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class TuyaHomeInteractor(
    private val userData: UserData,
    private val homeRepository: ITuyaHomeRepository,
) : TuyaHomeUseCase {

    /**
     * Starts false and is set to true at the end of every getHome call, including calls that
     * return null.
     */
    private val _isHomeInitialized: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isHomeInitialized: StateFlow<Boolean> = _isHomeInitialized

    override fun isHomeInitialized(): StateFlow<Boolean> = isHomeInitialized

    override suspend fun getHome(): TuyaHomeData? {
        var currentHome: TuyaHomeData? = null

        Timber.tag("TUYA_PLAYER").d("getHome")

        // get home by homeId
        if (userData.tuyaHomeId != 0L) {
            // A stored id is used as is; if the detail lookup fails, the result is null and the
            // home list is not queried.
            currentHome = getHomeDetail(userData.tuyaHomeId)
        }
        // if no home id is stored, get list of homes
        else {
            val homes = queryHomeList()
            // check first is user already has home
            if (homes.isNotEmpty()) {
                // Only the first of several homes is used; its id is saved before the detail
                // lookup, so later calls take the stored-id branch.
                homes.firstOrNull()?.let { home ->
                    userData.tuyaHomeId = home.homeId
                    userData.save()

                    currentHome = getHomeDetail(home.homeId)
                }
            } else {
                // create new home
                val createdHome = createHome("My Home", 107.5030708, -6.903429, "Bandung", emptyList())
                // A failed create stores no id, so the next call lists and creates again.
                createdHome?.let { home ->
                    userData.tuyaHomeId = home.homeId
                    userData.save()

                    getHomeDetail(home.homeId)?.let { homeDetail ->
                        currentHome = homeDetail
                    }
                }
            }
        }

        _isHomeInitialized.emit(true)
        return currentHome
    }

    override suspend fun unInitialized() {
        _isHomeInitialized.emit(false)
    }

    private suspend fun queryHomeList(): List<TuyaHomeData> {
        val list = arrayListOf<TuyaHomeData>()

        // Non-Success responses are skipped, so a failed query yields an empty list and leads
        // getHome to create a new home.
        homeRepository.queryHomeList().collect { response ->
            if (response is TuyaSDKResponse.Success) {
                Timber.tag("TUYA_PLAYER").d("queryHomeList: ${response.data}")
                list.addAll(response.data ?: emptyList())
            }
        }

        return list
    }

    private suspend fun createHome(
        name: String,
        lon: Double,
        lat: Double,
        geoName: String,
        room: List<String>
    ): TuyaHomeData? {
        var home: TuyaHomeData? = null

        homeRepository.createHome(
            name,
            lon,
            lat,
            geoName,
            room
        ).collect { response ->
            if (response is TuyaSDKResponse.Success) {
                // When several Success emissions arrive, the last one is kept.
                home = response.data
            }
        }

        return home
    }

    private suspend fun getHomeDetail(homeId: Long): TuyaHomeData? {
        var home: TuyaHomeData? = null

        homeRepository.getHomeDetail(homeId).collect { response ->
            if (response is TuyaSDKResponse.Success) {
                Timber.tag("TUYA_PLAYER").d("getHomeDetail: ${response.data}")
                home = response.data
            }
        }

        return home
    }
}
