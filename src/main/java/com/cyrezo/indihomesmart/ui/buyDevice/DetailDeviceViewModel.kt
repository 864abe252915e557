/*
 * Loads one device by id through the use case and republishes each loading, success or error
 * result as a UI state on a shared flow, keeping the latest state so the screen can ask for it
 * again. Click flags set from outside and the creation time feed a "detail_product" analytics
 * event sent when the view model is cleared, only if the last state was a success. A separate call
 * logs a marketplace jump.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeepLink
import com.cyrezo.indihomesmart.common.data.source.remote.response.Product
import com.cyrezo.indihomesmart.common.domain.usecase.buyDevice.BuyDeviceUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

class DetailDeviceViewModel(
    private val useCase: BuyDeviceUseCase,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {

    /**
     * The flow is created without replay, so a state emitted while nothing collects is lost; the
     * cached state and emitSavedData cover that gap.
     */
    private val _detailDeviceUiState = MutableSharedFlow<DetailDeviceUiState>()
    var detailDeviceUiState: MutableSharedFlow<DetailDeviceUiState> = _detailDeviceUiState
    var isImageClicked: Boolean = false
    var isDescriptionClicked: Boolean = false
    var state: DetailDeviceUiState? = null
    /**
     * Taken when the view model is built; both analytics events measure their duration from this
     * moment.
     */
    var analyticsStartTime: Long = System.currentTimeMillis()
    var isLoaded: Boolean = false


    fun getDeviceById(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.getDeviceById(id).collect {
                // Running the mapping and emit on Main keeps writes to state and isLoaded on one
                // thread, in the order results arrive; isLoaded turns true after the first result,
                // even a Loading one.
                withContext(Dispatchers.Main) {
                    val uiState = when (it) {
                        is Resource.Loading -> DetailDeviceUiState.ShowLoading
                        is Resource.Success -> DetailDeviceUiState.OnSuccess(it.data?.data)
                        is Resource.Error -> DetailDeviceUiState.CommonError(it.errorMessage)
                    }
                    _detailDeviceUiState.emit(uiState)
                    state = uiState
                    isLoaded = true
                }
            }
        }
    }

    /**
     * Resends the cached state to current collectors; before any result has arrived this emits
     * nothing.
     */
    fun emitSavedData() {
        viewModelScope.launch {
            state?.let {
                _detailDeviceUiState.emit(it)
            }
        }
    }

    override fun onCleared() {
        if (state is DetailDeviceUiState.OnSuccess) {
            val data = (state as DetailDeviceUiState.OnSuccess).data
            // Both flags give "IMAGES/DESCRIPTION", one flag gives its own name, and neither gives
            // an empty tag.
            val tag = when {
                isImageClicked && isDescriptionClicked -> "IMAGES/DESCRIPTION"
                isImageClicked -> "IMAGES"
                isDescriptionClicked -> "DESCRIPTION"
                else -> ""
            }
            analyticsHelper.trackEventAnalytics(
                eventName = "detail_product",
                properties = EventProperties(
                    success = if (state is DetailDeviceUiState.OnSuccess) 1 else 0,
                    duration = analyticsDurationInSeconds(analyticsStartTime),
                    message = "OK",
                    id_param = data?.id.toString(),
                    details = data?.name,
                    child = tag,
                )
            )
        }
        super.onCleared()
    }

    fun trackEvent(data: Product, it: DeepLink) {
        // A 120-character link is logged as its first 90 characters, while a 99-character link is
        // kept whole.
        analyticsHelper.trackEventAnalytics(
            eventName = "goto_marketplace",
            properties = EventProperties(
                success = 1,
                duration = analyticsDurationInSeconds(analyticsStartTime),
                message = "OK",
                id_param = data.id.toString(),
                // Links of 100 characters or more are cut down to their first 90
                details = it.link.takeIf { link -> link.length < 100 } ?: it.link.substring(
                    0,
                    90
                ),
                child = it.store
            )
        )
    }
}
