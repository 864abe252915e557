/*
 * Carries the same three fields as DataStopPostpaid, as a separate immutable value type.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DataStopPostpaidDomain(
    val deviceSerial: String,
    val indihomeNumber: Long,
    val reason: String
)
