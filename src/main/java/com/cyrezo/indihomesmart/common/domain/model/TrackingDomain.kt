/*
 * Holds a shipment's dates, carrier, tracking number and link plus three status strings; all
 * nullable, compared field by field.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class TrackingDomain(
    val completed_date: String?,
    val delivered_date: String?,
    val delivery_date: String?,
    val partnerCode: String?,
    val process_date: String?,
    val shippingStatus: String?,
    val shipping_name: String?,
    val status: String?,
    val tracking_number: String?,
    val tracking_url: String?,
    val status_delivery: String?
)
