/*
 * Sealed UI states for an unsubscribe request: loading, success with no payload, or failure with a
 * message.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate

sealed class UnsubscribeUiState {
    object ShowLoading: UnsubscribeUiState()
    object OnSuccess: UnsubscribeUiState()
    data class OnFailed(val message: String): UnsubscribeUiState()
}
