/*
 * Pairs a schedule category name with an integer status.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class ScheduleCateogry(
    val category: String,
    val status: Int,
)
