/*
 * Carries an invoice number, partner code and completion date; each may be null.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class ShippingDataDomain(
    val invoiceNumber: String?,
    val partnerCode: String?,
    val completedDate: String?
)
