/*
 * Closed set of outcomes: two stateless objects for loading and for a finished load, plus a
 * logout-all result and an error, each pairing a nullable Int code with a message.
 */
package com.cyrezo.indihomesmart.ui.profile.history

sealed class AccountHistoryUIState {
    object ShowLoading : AccountHistoryUIState()
    object LoadSuccess : AccountHistoryUIState()
    /**
     * The code is nullable, so a result can still be reported when no code is present, and the
     * message is then its only content.
     */
    data class LogoutAllSuccess(val code: Int?, val message: String) : AccountHistoryUIState()
    data class CommonError(val errorCode: Int?, val errorMessage: String) : AccountHistoryUIState()
}
