/*
 * Holds one shipment's tracking details. Every field is a nullable String, so any absent value is
 * null, and the dates stay unparsed text.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class Tracking (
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
