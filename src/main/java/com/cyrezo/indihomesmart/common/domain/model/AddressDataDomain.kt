/*
 * Holds one address record: detail text, label, receiver name, phone number and the owning user
 * id.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class AddressDataDomain (
    val detail: String,
    val label: String,
    val phoneNumber: String,
    val receiverName: String,
    val userId: String,
)
