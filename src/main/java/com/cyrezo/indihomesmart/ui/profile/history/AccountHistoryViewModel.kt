/*
 * Gives the account history screen the user's activity history and a log-out-everywhere action,
 * using the injected user data and use case. Each public method launches a coroutine in
 * viewModelScope that collects a use-case flow and re-emits what it gets into a MutableSharedFlow.
 * These flows have no replay, so the UI must already be collecting before it calls a method, or it
 * misses those emissions.
 */
package com.cyrezo.indihomesmart.ui.profile.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.model.CustomDeviceModel
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.HistoryDataModel
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AccountHistoryViewModel constructor(
    private val user: UserData,
    private val userUseCase: UserUseCase,
) : ViewModel() {

    /**
     * With no buffer, emit suspends until every current subscriber takes the state, and a state
     * emitted while nobody subscribes is dropped.
     */
    private val _uiState = MutableSharedFlow<AccountHistoryUIState>()
    val uiState: SharedFlow<AccountHistoryUIState> = _uiState

    private val _historyData: MutableSharedFlow<Resource<List<HistoryDataModel>>> =
        MutableSharedFlow()
    val historyData: Flow<Resource<List<HistoryDataModel>>> = _historyData

    private val _devices = MutableSharedFlow<Resource<List<DeviceData>>>()
    val devices: Flow<Resource<List<DeviceData>>> = _devices

    private val _deviceList = MutableLiveData<List<CustomDeviceModel>>()
    val deviceList: LiveData<List<CustomDeviceModel>> get() = _deviceList

    private var _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error.asSharedFlow()

    fun getListHistory() {
        // ArrayList.toString joins the quoted names as ["device-access", "login", "logout"], the
        // exact string passed as the activity filter.
        val activites = ArrayList<String>()
        activites.add("\"device-access\"")
        activites.add("\"login\"")
        activites.add("\"logout\"")
        // Each call starts a separate collector, so repeated calls can emit into historyData at
        // the same time.
        viewModelScope.launch {
            userUseCase.getUserHistory(
                userId = user.id,
                activity = activites.toString(),
                forceFetch = true
            ).collect {
                    _historyData.emit(it)
            }
        }
    }

    fun logoutAllDevice() {
        viewModelScope.launch {
            // The token is cleared before the request runs and stays null whether the logout
            // succeeds or fails.
            user.authToken = null
            userUseCase.logoutAllDevice(
                msisdn = user.msisdn
            ).collect { resource ->
                when {
                    resource is Resource.Loading -> {
                        _uiState.emit(AccountHistoryUIState.ShowLoading)
                    }
                    // The message falls back to an empty string when data or its message is null,
                    // but code is passed on even when null.
                    resource is Resource.Success -> {
                        _uiState.emit(
                            AccountHistoryUIState.LogoutAllSuccess(
                                code = resource.data?.code,
                                message = resource.data?.message ?: ""
                            )
                        )
                    }
                    resource is Resource.Error -> {
                        _uiState.emit(
                            AccountHistoryUIState.CommonError(
                                errorCode = resource.errorCode,
                                errorMessage = resource.errorMessage ?: ""
                            )
                        )
                    }
                    else -> {
                        _uiState.emit(Unit as AccountHistoryUIState)
                    }
                }
            }
        }
    }
}
