/*
 * Returns whether both strings are equal, logging the result before returning it.
 */
package com.cyrezo.indihomesmart.ui.register

import timber.log.Timber

class PasswordMatchCombiner {
    suspend fun combine(first: String, second: String): Boolean {
        val match = first == second
        Timber.tag("OBSERVE_PASS").i("$match")
        return match
    }
}
