/*
 * Groups a shipment's dates, carrier name, tracking number and link, and partner code; every field
 * may be null.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class TrackingData(
    val process_date: String?,
    val delivered_date: String?,
    val delivery_date: String?,
    val completed_date: String?,
    val shipping_name: String?,
    val tracking_number: String?,
    val tracking_url: String?,
    val partnerCode: String?
)
