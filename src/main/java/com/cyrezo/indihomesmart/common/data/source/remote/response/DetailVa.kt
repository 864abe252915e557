/*
 * Immutable holder of four non-null String fields with no logic.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DetailVa(
    val bank: String,
    val expired: String,
    val noVa: String,
    val statusVa: String
)
