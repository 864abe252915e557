/*
 * Holds a payment status response, keeping the virtual-account number and expiry as plain strings
 * beside the Int amount, fee and totalBayar.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class PaymentDetailStatus(
    val amount: Int,
    val expiredDate: String,
    val fee: Int,
    val invoiceId: String,
    val isVaStatic: Boolean,
    val merchantId: String,
    val merchantProductCode: String,
    val orderId: String,
    val status: String,
    val totalBayar: Int,
    val vaExpired: String,
    val vaNumber: String
)
