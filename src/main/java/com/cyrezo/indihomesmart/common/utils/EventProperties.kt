package com.cyrezo.indihomesmart.common.utils

/**
 * Properties of an analytics event; [AnalyticsHelper] sends the fields that are not null.
 */
data class EventProperties(
    val success: Int? = null,
    val duration: Long? = null,
    val message: String? = null,
    val id_param: String? = null,
    val details: String? = null,
    val child: String? = null,
    val parent: String? = null,
    val action: String? = null,
    val uuid: String? = null
)
