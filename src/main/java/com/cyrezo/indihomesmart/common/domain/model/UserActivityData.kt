/*
 * Pairs a user activity type with a device id, two flags and a creation value.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class UserActivityData(
    val type: UserActivityType,
    val deviceId: String,
    val isTuya: Boolean,
    val isCamera: Boolean,
    val created: Long,
)
