/*
 * Fetches the user's device token and exposes its credentials to the screen. fetchUserDeviceToken
 * collects the use case flow in viewModelScope, copies the token's username and password into
 * public properties, then emits Success on uiState, so observers should read username and password
 * only after that event.
 */
package com.cyrezo.indihomesmart.ui.profile.voicecontrol.googleassistant

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class GoogleAssistantInstructionViewModel(private val userUseCases: UserUseCase) : ViewModel() {

    /**
     * With no replay, a Success emitted while nothing collects is dropped.
     */
    private val _uiState = MutableSharedFlow<GoogleAssistantInstructionUIState>()
    val uiState: SharedFlow<GoogleAssistantInstructionUIState> = _uiState

    var username: String = ""
    var password: String = ""

    fun fetchUserDeviceToken() {
        viewModelScope.launch {
            userUseCases.getUserDeviceToken().collect { resource ->
                if (resource is Resource.Loading) {
                    // Loading state is ignored
                } else if (resource is Resource.Success) {
                    // A Success with null data or null tuyaToken emits nothing and leaves the
                    // previous credentials in place.
                    resource.data?.tuyaToken?.also {
                        username = it.username
                        password = it.password
                        _uiState.emit(GoogleAssistantInstructionUIState.Success)
                    }
                } else if (resource is Resource.Error) {
                    // Errors are only logged, so the UI gets no event.
                    Timber.d("error -> ${resource.errorMessage}")
                }
            }
        }
    }
}
