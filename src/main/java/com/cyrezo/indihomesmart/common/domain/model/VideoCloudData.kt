/*
 * Pairs a URL with start and stop values stored as Long numbers.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class VideoCloudData(
    val start_time: Long,
    val stop_time: Long,
    val url: String
)
