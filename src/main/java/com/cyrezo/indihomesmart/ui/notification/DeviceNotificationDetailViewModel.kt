/*
 * Deletes one device notification through the user use case and relays each loading, error or
 * success result to the screen as a UI state. The shared flow carries these states, and clearing
 * the view model reports an analytics event with the seconds since creation.
 */
package com.cyrezo.indihomesmart.ui.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.NotificationPageItemType
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class DeviceNotificationDetailViewModel(
    private val userUseCase: UserUseCase,
    private val analyticsHelper: AnalyticsHelper,
) : ViewModel() {

    /**
     * Created with no replay, so states emitted while nothing collects are dropped and never
     * delivered later.
     */
    internal val _uiState = MutableSharedFlow<NotificationUIState>()
    val uiState: SharedFlow<NotificationUIState> = _uiState

    /**
     * Set when the view model is built; onCleared measures the reported duration from it, so
     * reassigning it shortens that duration.
     */
    var analyticsStartTime = System.currentTimeMillis()

    fun deleteMessage(id: String) {
        viewModelScope.launch {
            // The single id is wrapped in a one-element list, and each resource the flow yields
            // becomes one emitted state.
            userUseCase.deleteMessages(NotificationPageItemType.DEVICE, listOf(id))
                .collect { resource ->
                    val state = when (resource) {
                        is Resource.Loading -> NotificationUIState.ShowLoading
                        is Resource.Error -> NotificationUIState.CommonError(resource.errorMessage.orEmpty())
                        is Resource.Success -> NotificationUIState.Success
                    }
                    print("STATE => $state")
                    _uiState.emit(state)
                }
        }
    }

    override fun onCleared() {
        analyticsHelper.trackEventAnalytics(
            "notification_click_device",
            EventProperties(
                1,
                analyticsDurationInSeconds(analyticsStartTime),
                "OK",
            )
        )
        super.onCleared()
    }

}
