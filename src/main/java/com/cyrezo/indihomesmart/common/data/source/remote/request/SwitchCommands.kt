/*
 * One switch command, pairing a code with an on/off value that stays mutable after construction.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.request

data class SwitchCommands(
    val code: String,
    var value: Boolean
)
