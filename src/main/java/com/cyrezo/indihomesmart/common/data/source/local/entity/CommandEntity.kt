package com.cyrezo.indihomesmart.common.data.source.local.entity

/**
 * id and deviceId default to null; only deviceId can be reassigned later.
 */
data class CommandEntity(
    val id: Int? = null,
    var deviceId: Long? = null,
    val code: String,
    val value: Boolean
)
