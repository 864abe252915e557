/*
 * Sealed outcomes of the register screen, letting a `when` cover loading, navigation and two kinds
 * of error.
 */
package com.cyrezo.indihomesmart.ui.register

sealed class RegisterUIState {
    object ShowLoading : RegisterUIState()
    object NavigateToHome: RegisterUIState()
    object NavigateToRegisterGoogle : RegisterUIState()
    /**
     * Google email and id default to null, so a phone-only sign-up can leave them out.
     */
    data class NavigateToOTP(val fullname: String, val msisdn: String, val googleEmail: String? = null, val googleId: String? = null) : RegisterUIState()
    data class PhoneNumberAlreadyExist(val errorMessage: String) : RegisterUIState()
    data class CommonError(val errorMessage: String) : RegisterUIState()
}
