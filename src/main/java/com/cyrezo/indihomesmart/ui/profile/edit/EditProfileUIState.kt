/*
 * Closed set of states for the profile update: loading, success carrying email and msisdn, or an
 * error message.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

sealed class EditProfileUIState {

    object ShowLoading : EditProfileUIState()

    data class UpdateSuccess(
        val email: String?,
        val msisdn: String?,
    ) : EditProfileUIState()

    data class CommonError(
        val errorMessage: String,
    ) : EditProfileUIState()
}
