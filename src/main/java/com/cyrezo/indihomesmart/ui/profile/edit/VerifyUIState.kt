/*
 * Four outcomes extend this sealed base: a single loading object, a Boolean verified flag, an IP
 * address string, and an error message.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

sealed class VerifyUIState {
    object ShowVerifyLoading : VerifyUIState()
    data class VerifiedNDMain(val isVerified: Boolean) : VerifyUIState()
    data class CommonError(val errorMessage: String) : VerifyUIState()
    data class IpAddress(val ipAddress: String) : VerifyUIState()
}
