/*
 * Groups clips under one date; defaults give a null date and an empty list.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class TuyaCloudVideo(
    var group_date: String? = null,
    var list: List<ClipVideo> = ArrayList()
)
