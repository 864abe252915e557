/*
 * Gson fills this from each history entry's JSON message; IP, device and location may be null.
 */
package com.cyrezo.indihomesmart.ui.profile.history.adapter

data class MessageHistory(
    val username: String,
    val timestamp: String,
    val message: String,
    val ipUser: String?,
    val deviceUser: String?,
    val location: String?
)
