/*
 * Lets a bottom sheet return the chosen relation to its host.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

interface NavigationInterface {
    fun closeActivity(relation: String)
}
