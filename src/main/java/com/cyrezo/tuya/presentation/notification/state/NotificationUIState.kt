/*
 * Three UI states for a notification screen: loading, an error carrying its message, and success.
 */
package com.cyrezo.tuya.presentation.notification.state

import kotlin.random.Random

sealed class NotificationUIState {
    object ShowLoading : NotificationUIState()

    data class CommonError(val errorMessage: String) : NotificationUIState()

    object Success : NotificationUIState()

    // Every state compares unequal, even to itself.
    override fun equals(other: Any?): Boolean {
       return false
    }

    /**
     * Returns a fresh random number on each call instead of one derived from the state.
     */
    override fun hashCode(): Int {
        return Random.nextInt()
    }
}
