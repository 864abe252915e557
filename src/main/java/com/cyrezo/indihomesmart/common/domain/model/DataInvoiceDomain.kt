/*
 * Carries an invoice's buyer, payment, product and voucher fields as one Parcelable value; every
 * property is nullable and defaults to null, so callers may fill any subset.
 */
package com.cyrezo.indihomesmart.common.domain.model

import android.os.Parcelable
import com.cyrezo.indihomesmart.common.data.source.remote.response.Metadata
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductDetail
import com.cyrezo.indihomesmart.common.data.source.remote.response.VoucherFailedResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataInvoiceDomain(
    val deviceSerial: String? = null,
    val email: String? = null,
    val name: String? = null,
    val metadata: Metadata? = null,
    val expireTime: String? = null,
    val invoiceNumber: String? = null,
    val msisdn: String? = null,
    val paymentDetail: PaymentDetailDomain? = null,
    val paymentId: String? = null,
    val paymentMethod: String? = null,
    val paymentNumber: String? = null,
    val voucherCode: String? = null,
    val priceDetail: String? = null,
    var productDetail: ProductDetail? = null,
    var failedVoucherData: VoucherFailedResponse? = null,
    val productId: String? = null,
    val totalPrice: Int? = null
): Parcelable
