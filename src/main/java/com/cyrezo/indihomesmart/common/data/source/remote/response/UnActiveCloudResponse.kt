/*
 * Wraps a list of DataUnActiveCloud entries with a result code, a message and a success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class UnActiveCloudResponse(
    val code: Int,
    val data: List<DataUnActiveCloud>,
    val message: String,
    val success: Boolean
)
