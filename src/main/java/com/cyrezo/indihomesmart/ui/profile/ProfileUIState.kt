/*
 * Screen states for profile: loading, Google link or unlink success, or an error carrying its
 * message.
 */
package com.cyrezo.indihomesmart.ui.profile

sealed class ProfileUIState {
    object ShowLoading : ProfileUIState()
    object LinkGoogleSuccess : ProfileUIState()
    object UnlinkGoogleSuccess : ProfileUIState()
    data class CommonError(val errorMessage: String): ProfileUIState()
}
