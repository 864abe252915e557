/*
 * Pairs a nullable DetailDeviceDomain with a nullable TrackingDomain, so either may be absent.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class DetailInvoiceDeviceEazyCamDataDomain(
    val detail_device: DetailDeviceDomain?,
    val tracking: TrackingDomain?
)
