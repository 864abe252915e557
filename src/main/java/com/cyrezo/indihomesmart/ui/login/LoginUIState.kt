/*
 * Closed set of login states (loading, errors, or navigation to OTP or home), so a `when` over it
 * can be exhaustive.
 */
package com.cyrezo.indihomesmart.ui.login

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

sealed class LoginUIState {
    object ShowLoading : LoginUIState()
    /**
     * `email` may be null, while `msisdn` is always required.
     */
    data class NavigateToOTP(val msisdn: String, val email: String?) : LoginUIState()
    data class CommonError(val errorMessage: String) : LoginUIState()
    data class PhoneNumberNotFound(val errorMessage: String) : LoginUIState()
    data class GoogleAccountNotFound(val googleAccount: GoogleSignInAccount) : LoginUIState()
    object NavigateToHome : LoginUIState()
}
