/*
 * Logs three flags, then returns true only when all three are true.
 */
package com.cyrezo.indihomesmart.ui.register

import timber.log.Timber

class ButtonStateCombiner {
    suspend fun combine(first: Boolean, second: Boolean, third: Boolean): Boolean {
        Timber.tag("OBSERVE").i("$first, $second, $third")
        return first && second && third
    }

}
