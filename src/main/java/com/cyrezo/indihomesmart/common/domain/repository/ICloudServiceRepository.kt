/*
 * Declares cloud-service and payment operations: product lookups, invoice creation, payment status
 * and cancellation, recordings and cloud status. Each method returns a Flow of Resource, mostly of
 * remote response types, with InvoiceDomain and VideoCloudData as the only domain models. Invoices
 * come from createInvoice, createInvoiceByVoucher or createInvoicePostpaid, and the follow-up
 * calls getDetailInvoice, checkPaymentStatus and cancelTransaction all take the same msisdn and
 * invoiceNumber pair.
 */
package com.cyrezo.indihomesmart.common.domain.repository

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

interface ICloudServiceRepository {
    fun getNotification(alarmId: String): Flow<Resource<NotificationResponse>>
    fun getPaymentMethod(): Flow<Resource<PaymentMethodResponse>>
    fun getCloudService(
        brand: String,
        type: String
    ): Flow<Resource<CloudServiceResponse>>

    /**
     * Takes the same brand and type as getCloudService but yields ProductPostpaidResponse, so the
     * two product lists are not interchangeable.
     */
    fun getCloudServicePostpaid(
        brand: String,
        type: String
    ): Flow<Resource<ProductPostpaidResponse>>

    fun unsubscribeCloud(
        indihomeNumber: String,
        deviceSerial: String,
        reason: String,
    ): Flow<Resource<StopPostpaid>>

    /**
     * productId, resetPackageConfirmation and referralCode are nullable, so callers may send an
     * invoice request without them; how null is treated is decided by the implementation.
     */
    fun createInvoice(
        msisdn: String,
        deviceSerial: String,
        productId: Int?,
        paymentMethod: String,
        resetPackageConfirmation: Boolean?,
        referralCode: String?

    ): Flow<Resource<InvoiceResponse>>

    /**
     * Keyed by ihNumber and a String productCode rather than msisdn and an Int productId, and it
     * has no payment method parameter.
     */
    fun createInvoicePostpaid(
        ihNumber: String,
        deviceSerial: String,
        productCode: String,
        referralCode: String?

    ): Flow<Resource<InvoiceDomain>>

    fun getInvoiceList(msisdn: String): Flow<Resource<InvoiceListResponse>>
    fun getDetailInvoice(
        msisdn: String,
        invoiceNumber: String
    ): Flow<Resource<DetailInvoiceResponse>>

    /**
     * Alternative to createInvoice that takes a voucherCode in place of the product, payment
     * method and referral fields.
     */
    fun createInvoiceByVoucher(
        msisdn: String,
        deviceSerial: String,
        voucherCode: String
    ): Flow<Resource<InvoiceResponse>>

    fun checkPaymentStatus(
        msisdn: String,
        invoiceNumber: String
    ): Flow<Resource<InvoiceStatusResponse>>

    fun cancelTransaction(
        msisdn: String,
        invoiceNumber: String
    ): Flow<Resource<CancelTransactionResponse>>


    /**
     * page and size drive paging and the three nullable filters may be left null; results use
     * NotificationResponse, the same type getNotification returns.
     */
    fun getThumbnailVideo(
        deviceSerial: String,
        page: Int,
        size: Int,
        startDate: String?,
        endDate: String?,
        alarmType: String?
    ): Flow<Resource<NotificationResponse>>


    fun getPaymentTutorial(
        channelName: String
    ): Flow<Resource<PaymentTutorialResponse>>


    fun validateReferralCode(referralCode: String): Flow<Resource<ReferralCodeResponse>>

    /**
     * Unlike getThumbnailVideo, which takes dates as Strings, this takes start and end as Long
     * timestamps.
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
