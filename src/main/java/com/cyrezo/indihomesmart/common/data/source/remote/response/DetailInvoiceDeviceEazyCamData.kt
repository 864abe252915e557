/*
 * Groups a nullable DetailDevice with nullable Tracking, so either may be absent.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DetailInvoiceDeviceEazyCamData(
    val detail_device: DetailDevice?,
    val tracking: Tracking?
)
