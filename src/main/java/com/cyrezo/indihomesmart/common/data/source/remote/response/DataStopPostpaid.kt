/*
 * Immutable value holding a device serial, a numeric IndiHome number and a free-text reason for
 * stopping postpaid.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DataStopPostpaid(
    val deviceSerial: String,
    val indihomeNumber: Long,
    val reason: String
)
