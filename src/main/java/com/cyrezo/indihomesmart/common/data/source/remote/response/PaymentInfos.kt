/*
 * Pairs a virtual-account number with its expiry date, both as strings.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class PaymentInfos(
    val virtualAccountExpiredDate: String,
    val virtualAccountNumber: String
)
