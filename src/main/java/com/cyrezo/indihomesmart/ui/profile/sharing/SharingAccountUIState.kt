/*
 * Outcomes a sharing screen reacts to: loading, create, update, delete or load success, and an
 * error with an optional code.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

sealed class SharingAccountUIState {
    object ShowLoading: SharingAccountUIState()
    object CreateSuccess: SharingAccountUIState()
    object UpdateSuccess: SharingAccountUIState()
    object DeleteSuccess: SharingAccountUIState()
    object LoadSuccess: SharingAccountUIState()
    data class CommonError(val errorCode: Int?, val errorMessage: String) : SharingAccountUIState()
}
