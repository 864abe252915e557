/*
 * Declares the operations for buying and using cloud recording for devices. It lists cloud
 * packages for prepaid or postpaid users and creates invoices by product, voucher or postpaid
 * product code. It then checks, details or cancels those invoices, and also covers referral codes,
 * payment channels and tutorials, unsubscribing, alarm notifications and recorded video. Each call
 * returns a Flow of Resource, so callers collect it and branch on the wrapper's state instead of
 * receiving the value directly.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.cloudservice

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CancelTransactionResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CloudServiceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CloudStatusResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailInvoiceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.InvoiceListResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.InvoiceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.InvoiceStatusResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.NotificationResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.PaymentMethodResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.PaymentTutorialResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductPostpaidResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ReferralCodeResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.StopPostpaid
import com.cyrezo.indihomesmart.common.domain.model.InvoiceDomain
import com.cyrezo.indihomesmart.common.domain.model.VideoCloudData
import kotlinx.coroutines.flow.Flow

interface CloudServiceUseCase {

    fun getCloudServices(
        brand: String,
        type: String,
    ): Flow<Resource<CloudServiceResponse>>

    /**
     * productId, resetPackageConfirmation and referralCode are nullable, so callers may pass null
     * for them; msisdn, deviceSerial and paymentMethod are required non-null strings.
     */
    fun createInvoice(
        msisdn: String,
        deviceSerial: String,
        productId: Int?,
        paymentMethod: String,
        resetPackageConfirmation: Boolean?,
        referralCode: String?,
    ): Flow<Resource<InvoiceResponse>>

    /**
     * Unlike createInvoice, the postpaid variant is keyed by ihNumber and a string productCode,
     * and it returns the domain model InvoiceDomain instead of a raw response type.
     */
    fun createInvoicePostpaid(
        ihNumber: String,
        deviceSerial: String,
        productCode: String,
        referralCode: String?,
    ): Flow<Resource<InvoiceDomain>>

    fun getCloudServicesPostpaid(
        brand: String,
        type: String,
    ): Flow<Resource<ProductPostpaidResponse>>

    /**
     * Voucher purchases take only the voucher code in place of the product, payment method and
     * referral arguments, yet yield the same InvoiceResponse type as createInvoice.
     */
    fun createInvoiceByVoucher(
        msisdn: String,
        deviceSerial: String,
        voucherCode: String,
    ): Flow<Resource<InvoiceResponse>>

    fun getInvoiceList(
        msisdn: String,
    ): Flow<Resource<InvoiceListResponse>>

    fun getPaymentMethod(
    ): Flow<Resource<PaymentMethodResponse>>

    /**
     * checkPaymentStatus, getDetailInvoice and cancelTransaction all identify an invoice by the
     * pair of msisdn and invoiceNumber.
     */
    fun checkPaymentStatus(
        msisdn: String,
        invoiceNumber: String
    ): Flow<Resource<InvoiceStatusResponse>>

    fun getDetailInvoice(
        msisdn: String,
        invoiceNumber: String
    ): Flow<Resource<DetailInvoiceResponse>>

    fun  validateReferralCode(
        referralCode: String
    ): Flow<Resource<ReferralCodeResponse>>

    fun  getPaymentTutorial(
        channelName: String
    ): Flow<Resource<PaymentTutorialResponse>>

    fun cancelTransaction(
        msisdn: String,
        invoiceNumber: String
    ): Flow<Resource<CancelTransactionResponse>>

    /**
     * The postpaid unsubscribe is keyed by indihomeNumber rather than msisdn and carries a reason
     * string; its result type is StopPostpaid.
     */
    fun unsubscribeCloud(
        indihomeNumber: String,
        deviceSerial: String,
        reason: String
    ): Flow<Resource<StopPostpaid>>

    fun getNotification(
        alarmId: String
    ): Flow<Resource<NotificationResponse>>

    /**
     * Returns the same NotificationResponse type as getNotification, but for a page of results
     * chosen by page and size; the date range and alarm type filters are nullable.
     */
    fun getThumbnailVideo(
        deviceSerial: String,
        page: Int,
        size: Int,
        startDate: String?,
        endDate: String?,
        alarmType: String?
    ): Flow<Resource<NotificationResponse>>

    /**
     * Time bounds are Long timestamps, unlike the string dates of getThumbnailVideo, and the
     * result is already a list of domain VideoCloudData objects rather than a response type.
     */
    fun getVideoCloud(
        msisdn: String,
        deviceSerial: String,
        startTimestamp: Long,
        endTimeStamp: Long
    ): Flow<Resource<List<VideoCloudData>>>

    fun getCloudStatus(
        brand: String,
        deviceSerial: String
    ): Flow<Resource<CloudStatusResponse>>
}
