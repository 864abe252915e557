/*
 * Holds the screen states: loading, success, or an error with a message.
 */
package com.cyrezo.indihomesmart.ui.notification

import kotlin.random.Random

sealed class NotificationUIState {
    object ShowLoading : NotificationUIState()
    object Success : NotificationUIState()
    data class CommonError(val errorMessage: String) : NotificationUIState()
    /**
     * Any two instances, even the same one, never compare equal, so equality checks treat every
     * emission as a new state.
     */
    override fun equals(other: Any?): Boolean {
        return false
    }

    override fun hashCode(): Int {
        return Random.nextInt()
    }
}
