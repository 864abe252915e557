/*
 * Carries one address entry as plain strings, tied to its owner through userId.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class AddressData(
    val detail: String,
    val label: String,
    val phoneNumber: String,
    val receiverName: String,
    val userId: String
)
