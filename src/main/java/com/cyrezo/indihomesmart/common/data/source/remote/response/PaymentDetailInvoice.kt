/*
 * Holds one invoice payment response, with the virtual-account details nested in DetailVa and
 * amount, fee and totalAmount kept as separate whole numbers.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class PaymentDetailInvoice(
    val amount: Int,
    val detailVa: DetailVa,
    val expiredDate: String,
    val fee: Int,
    val invoiceId: String,
    val isVaStatic: Boolean,
    val merchantId: String,
    val merchantProductCode: String,
    val message: String,
    val mitraReff: String,
    val notificationType: String,
    val orderId: String,
    val originResponseCode: String,
    val status: String,
    val totalAmount: Int
)
