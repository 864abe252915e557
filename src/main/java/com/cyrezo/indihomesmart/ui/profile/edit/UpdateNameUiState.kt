/*
 * Closed set of outcomes: a single loading object, a success that holds a nullable email and
 * msisdn, and an error that carries a message.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

sealed class UpdateNameUiState {
    object ShowLoading : UpdateNameUiState()
    data class UpdateSuccess(val email: String?, val msisdn: String?) : UpdateNameUiState()
    data class CommonError(val errorMessage: String) : UpdateNameUiState()
}
