/*
 * Singleton holding a process-wide mutable logout flag.
 */
package com.cyrezo.indihomesmart.ui.profile.history

object HistoryHelper {
    var mustLogout = false
}
