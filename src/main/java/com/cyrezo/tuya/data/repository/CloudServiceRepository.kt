/*
 * Exposes the cloud-service, invoicing, payment, notification and cloud-video endpoints of a
 * RemoteDataSource as flows of Resource values for callers of ICloudServiceRepository. Every
 * method builds an anonymous DirectCall and returns that object's asFlow(). In each one,
 * createCall forwards the method's arguments to the RemoteDataSource function of the same name,
 * and callResult turns the raw payload into the value the flow carries. Most callResult overrides
 * return the response unchanged. unsubscribeCloud and createInvoicePostpaid convert it through
 * DataMapper, and getVideoCloud builds a list of VideoCloudData. The only state is the injected
 * data source, which every call shares; each anonymous object captures its own arguments.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.network.ApiResponse
import com.cyrezo.indihomesmart.common.data.network.DirectCall
import com.cyrezo.indihomesmart.common.data.source.remote.RemoteDataSource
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
import com.cyrezo.indihomesmart.common.data.source.remote.response.StopPostpaidResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.TuyaCloudVideoResponse
import com.cyrezo.indihomesmart.common.domain.model.InvoiceDomain
import com.cyrezo.indihomesmart.common.domain.model.VideoCloudData
import com.cyrezo.indihomesmart.common.domain.repository.ICloudServiceRepository
import com.cyrezo.indihomesmart.common.utils.DataMapper

import kotlinx.coroutines.flow.Flow

/**
 * The injected data source is the only field, and nothing is cached between calls, so the methods
 * can be called in any order and any number of times. Each call constructs a new request object.
 */
class CloudServiceRepository constructor(private val remoteDataSource: RemoteDataSource): ICloudServiceRepository {
    override fun getCloudService(
        brand: String,
        type: String
    ): Flow<Resource<CloudServiceResponse>> {
        return object : DirectCall<CloudServiceResponse, CloudServiceResponse>() {
            /**
             * createCall is where the remote request is made, using the brand and type captured
             * from the enclosing method.
             */
            override suspend fun createCall(): ApiResponse<CloudServiceResponse> =
                remoteDataSource.getCloudService(brand, type)

            /**
             * This is an identity mapping. DirectCall's two type arguments are the same here, so
             * the response object itself becomes the flow's value.
             */
            override suspend fun callResult(data: CloudServiceResponse): CloudServiceResponse =
                data
        }.asFlow()
    }

    /**
     * This has the same shape and arguments as getCloudService but targets the postpaid product
     * call. Only the payload type tells the two apart.
     */
    override fun getCloudServicePostpaid(
        brand: String,
        type: String
    ): Flow<Resource<ProductPostpaidResponse>> {
        return object : DirectCall<ProductPostpaidResponse, ProductPostpaidResponse>() {
            override suspend fun createCall(): ApiResponse<ProductPostpaidResponse> =
                remoteDataSource.getCloudServicePostpaid(brand, type)

            override suspend fun callResult(data: ProductPostpaidResponse): ProductPostpaidResponse =
                data
        }.asFlow()
    }

    override fun unsubscribeCloud(
        indihomeNumber: String,
        deviceSerial: String,
        reason: String
    ): Flow<Resource<StopPostpaid>> {
        // The two type arguments differ here: the StopPostpaidResponse from the network is
        // converted into the domain type StopPostpaid, so collectors never see the raw response.
        return object :
            DirectCall<StopPostpaidResponse, StopPostpaid>() {
            /**
             * The reason string is forwarded as given; this layer does not check for an empty
             * value.
             */
            override suspend fun createCall(): ApiResponse<StopPostpaidResponse> =
                remoteDataSource.unsubscribeCloud(indihomeNumber, deviceSerial, reason)

            override suspend fun callResult(data: StopPostpaidResponse): StopPostpaid =
                DataMapper.mapStopPostpaidResponseToDomain(data)
        }.asFlow()
    }

    /**
     * This is keyed by brand and device serial, and the status response is passed through
     * unmapped.
     */
    override fun getCloudStatus(
        brand: String,
        deviceSerial: String
    ): Flow<Resource<CloudStatusResponse>> {
        return object : DirectCall<CloudStatusResponse, CloudStatusResponse>() {
            override suspend fun createCall(): ApiResponse<CloudStatusResponse> =
                remoteDataSource.getCloudStatus(brand, deviceSerial)

            override suspend fun callResult(data: CloudStatusResponse): CloudStatusResponse =
                data
        }.asFlow()
    }

    /**
     * This takes no arguments, so every call asks the data source for the same thing.
     */
    override fun getPaymentMethod(): Flow<Resource<PaymentMethodResponse>> {
        return object : DirectCall<PaymentMethodResponse, PaymentMethodResponse>() {
            override suspend fun createCall(): ApiResponse<PaymentMethodResponse> =
                remoteDataSource.getPaymentMethod()

            override suspend fun callResult(data: PaymentMethodResponse): PaymentMethodResponse =
                data
        }.asFlow()
    }

    /**
     * productId, resetPackageConfirmation and referralCode are nullable and reach the data source
     * exactly as received. This layer neither fills in defaults nor drops null values.
     */
    override fun createInvoice(
        msisdn: String,
        deviceSerial: String,
        productId: Int?,
        paymentMethod: String,
        resetPackageConfirmation: Boolean?,
        referralCode: String?
    ): Flow<Resource<InvoiceResponse>> {
        return object : DirectCall<InvoiceResponse, InvoiceResponse>() {
            override suspend fun createCall(): ApiResponse<InvoiceResponse> =
                remoteDataSource.createInvoice(
                    msisdn,
                    deviceSerial,
                    productId,
                    paymentMethod,
                    resetPackageConfirmation,
                    referralCode
                )

            /**
             * Unlike the postpaid variant, this returns the raw InvoiceResponse rather than a
             * domain model.
             */
            override suspend fun callResult(data: InvoiceResponse): InvoiceResponse = data
        }.asFlow()
    }

    /**
     * Unlike createInvoice, this identifies the product by a string code rather than an Int id. It
     * also returns the mapped InvoiceDomain, so the two invoice flows carry different types.
     */
    override fun createInvoicePostpaid(
        ihNumber: String,
        deviceSerial: String,
        productCode: String,
        referralCode: String?
    ): Flow<Resource<InvoiceDomain>> {
        return object : DirectCall<InvoiceResponse, InvoiceDomain>() {
            override suspend fun createCall(): ApiResponse<InvoiceResponse> =
                remoteDataSource.createInvoicePostpaid(ihNumber, deviceSerial, productCode, referralCode)

            /**
             * The conversion lives in DataMapper, so changes to the shape of InvoiceDomain belong
             * there rather than in this override.
             */
            override suspend fun callResult(data: InvoiceResponse): InvoiceDomain =
                DataMapper.mapInvoiceResponseToDomain(data)
        }.asFlow()
    }

    /**
     * The channel name is forwarded unchanged, and the tutorial payload is returned as is.
     */
    override fun getPaymentTutorial(channelName: String): Flow<Resource<PaymentTutorialResponse>> {
        return object : DirectCall<PaymentTutorialResponse, PaymentTutorialResponse>() {
            override suspend fun createCall(): ApiResponse<PaymentTutorialResponse> =
                remoteDataSource.getPaymentTutorial(channelName)

            override suspend fun callResult(data: PaymentTutorialResponse): PaymentTutorialResponse =
                data

        }.asFlow()
    }

    /**
     * This takes the same msisdn and invoiceNumber pair that checkPaymentStatus and
     * cancelTransaction use to address one invoice.
     */
    override fun getDetailInvoice(
        msisdn: String, invoiceNumber: String
    ): Flow<Resource<DetailInvoiceResponse>> {
        return object : DirectCall<DetailInvoiceResponse, DetailInvoiceResponse>() {
            override suspend fun createCall(): ApiResponse<DetailInvoiceResponse> =
                remoteDataSource.getDetailInvoice(msisdn, invoiceNumber)

            override suspend fun callResult(data: DetailInvoiceResponse): DetailInvoiceResponse =
                data
        }.asFlow()
    }

    /**
     * The status response is passed through untouched, so any interpretation of its fields is left
     * to the collector.
     */
    override fun checkPaymentStatus(
        msisdn: String,
        invoiceNumber: String
    ): Flow<Resource<InvoiceStatusResponse>> {
        return object : DirectCall<InvoiceStatusResponse, InvoiceStatusResponse>() {
            override suspend fun createCall(): ApiResponse<InvoiceStatusResponse> =
                remoteDataSource.checkPaymentStatus(msisdn, invoiceNumber)

            override suspend fun callResult(data: InvoiceStatusResponse): InvoiceStatusResponse =
                data
        }.asFlow()
    }

    /**
     * Cancellation is addressed by msisdn and invoice number only, and the response is returned
     * unmapped.
     */
    override fun cancelTransaction(
        msisdn: String,
        invoiceNumber: String
    ): Flow<Resource<CancelTransactionResponse>> {
        return object : DirectCall<CancelTransactionResponse, CancelTransactionResponse>() {
            override suspend fun createCall(): ApiResponse<CancelTransactionResponse> =
                remoteDataSource.cancelTransaction(msisdn, invoiceNumber)

            override suspend fun callResult(data: CancelTransactionResponse): CancelTransactionResponse =
                data
        }.asFlow()
    }

    /**
     * Only the msisdn is sent; no paging or filtering is applied in this layer.
     */
    override fun getInvoiceList(msisdn: String): Flow<Resource<InvoiceListResponse>> {
        return object : DirectCall<InvoiceListResponse, InvoiceListResponse>() {
            override suspend fun createCall(): ApiResponse<InvoiceListResponse> =
                remoteDataSource.getInvoiceList(msisdn)

            override suspend fun callResult(data: InvoiceListResponse): InvoiceListResponse =
                data
        }.asFlow()
    }

    /**
     * page, size and the three optional filters go straight to the data source. A null startDate,
     * endDate or alarmType is forwarded as null, and no range or paging checks happen here.
     */
    override fun getThumbnailVideo(
        deviceSerial: String,
        page: Int,
        size: Int,
        startDate: String?,
        endDate: String?,
        alarmType: String?
    ): Flow<Resource<NotificationResponse>> {
        return object : DirectCall<NotificationResponse, NotificationResponse>() {
            override suspend fun createCall(): ApiResponse<NotificationResponse> =
                remoteDataSource.getThumbnailVideo(
                    deviceSerial,
                    page,
                    size,
                    startDate,
                    endDate,
                    alarmType
                )

            override suspend fun callResult(data: NotificationResponse): NotificationResponse =
                data
        }.asFlow()
    }

    /**
     * This shares the NotificationResponse type with getThumbnailVideo but looks up a single entry
     * by alarmId.
     */
    override fun getNotification(alarmId: String): Flow<Resource<NotificationResponse>> {
        return object : DirectCall<NotificationResponse, NotificationResponse>() {
            override suspend fun createCall(): ApiResponse<NotificationResponse> =
                remoteDataSource.getNotification(alarmId)

            override suspend fun callResult(data: NotificationResponse): NotificationResponse =
                data
        }.asFlow()
    }

    /**
     * A voucher code takes the place of a product and payment method, but the result is the same
     * raw InvoiceResponse that createInvoice yields.
     */
    override fun createInvoiceByVoucher(
        msisdn: String,
        deviceSerial: String,
        voucherCode: String
    ): Flow<Resource<InvoiceResponse>> {
        return object : DirectCall<InvoiceResponse, InvoiceResponse>() {
            override suspend fun createCall(): ApiResponse<InvoiceResponse> =
                remoteDataSource.createInvoiceByVoucher(msisdn, deviceSerial, voucherCode)

            override suspend fun callResult(data: InvoiceResponse): InvoiceResponse = data
        }.asFlow()
    }

    /**
     * The referral code is checked remotely, and the response comes back unchanged.
     */
    override fun validateReferralCode(referralCode: String): Flow<Resource<ReferralCodeResponse>>{
        return object : DirectCall<ReferralCodeResponse, ReferralCodeResponse>() {
            override suspend fun createCall(): ApiResponse<ReferralCodeResponse> =
                remoteDataSource.validateReferralCode(referralCode)

            override suspend fun callResult(data: ReferralCodeResponse): ReferralCodeResponse = data
        }.asFlow()
    }

    /**
     * startTimestamp and endTimeStamp are Long values forwarded without conversion; their unit is
     * whatever the data source expects.
     */
    override fun getVideoCloud(
        msisdn: String,
        deviceSerial: String,
        startTimestamp: Long,
        endTimeStamp: Long
    ): Flow<Resource<List<VideoCloudData>>> {
        return object : DirectCall<TuyaCloudVideoResponse, List<VideoCloudData>>() {
            override suspend fun createCall(): ApiResponse<TuyaCloudVideoResponse> =
                remoteDataSource.getVideoCloud(msisdn, deviceSerial, startTimestamp, endTimeStamp)

            /**
             * This flattens the response by reading data.data.list and building one VideoCloudData
             * per entry, in the same order. For example, a list of two clips yields two elements,
             * and an empty list yields an empty list.
             */
            override suspend fun callResult(data: TuyaCloudVideoResponse): List<VideoCloudData> =
                data.data.list.map {
                   // The fields are passed by position as start_time, stop_time, then url. If
                   // VideoCloudData's constructor parameters are reordered and share a type, start
                   // and stop would be swapped without a compile error.
                   VideoCloudData(it.start_time,it.stop_time,it.url)
                }
        }.asFlow()
    }
}
