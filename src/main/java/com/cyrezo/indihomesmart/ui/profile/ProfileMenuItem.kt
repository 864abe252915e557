/*
 * One profile menu row: a title plus an optional action id, null by default.
 */
package com.cyrezo.indihomesmart.ui.profile

data class ProfileMenuItem(
    val title: String,
    val actionId: Int? = null
)
