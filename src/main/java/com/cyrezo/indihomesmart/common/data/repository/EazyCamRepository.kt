/*
 * Exposes the camera-purchase features: banners, device and cloud invoices, shipping status,
 * orders and cloud activation. Each method wraps one remote call in a DirectCall whose callResult
 * maps the response to a domain model through DataMapper. Nothing is cached locally, and the
 * remote source is the only state the class holds. Every method returns a fresh flow, so a new
 * request is made each time it is called.
 */
package com.cyrezo.indihomesmart.common.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.network.DirectCall
import com.cyrezo.indihomesmart.common.data.source.remote.RemoteDataSource
import com.cyrezo.indihomesmart.common.data.source.remote.response.ActivateCloudEazyCamResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CloudEazyCamResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailCloudEazyCamResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailDeviceEazyCamResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailEazyCamCloudResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailInvoiceEazyCamResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceInvoiceEazyCamResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.EazyCamBannerResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.OrdersEazyCamResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ShippingStatusResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.UnActiveCloudResponse
import com.cyrezo.indihomesmart.common.domain.model.CloudServiceDataDomain
import com.cyrezo.indihomesmart.common.domain.model.DataDetailCloudEazyCamDomain
import com.cyrezo.indihomesmart.common.domain.model.DataDetailInvoiceEazyCamDomain
import com.cyrezo.indihomesmart.common.domain.model.DataUnActiveCloudDomain
import com.cyrezo.indihomesmart.common.domain.model.DetailCloudEazyCamDataDomain
import com.cyrezo.indihomesmart.common.domain.model.DetailInvoiceDeviceEazyCamDataDomain
import com.cyrezo.indihomesmart.common.domain.model.EazyCamAttributesDomain
import com.cyrezo.indihomesmart.common.domain.model.OrderEazyCamDomain
import com.cyrezo.indihomesmart.common.domain.model.ProductEazyCamDomain
import com.cyrezo.indihomesmart.common.domain.model.ShippingDataDomain
import com.cyrezo.indihomesmart.common.domain.repository.IEazyCamRepository
import com.cyrezo.indihomesmart.common.utils.DataMapper

import kotlinx.coroutines.flow.Flow

/**
 * Holds no other state, so concurrent calls to different methods do not interact here.
 */
class EazyCamRepository(
    val remoteDataSource: RemoteDataSource
): IEazyCamRepository {

    /**
     * Maps the whole banner response to a single attributes object.
     */
    override fun getEazyCamBanner(): Flow<Resource<EazyCamAttributesDomain>> =
        object: DirectCall<EazyCamBannerResponse, EazyCamAttributesDomain>(){
            override suspend fun createCall() =
                remoteDataSource.getEazyCamBanner()

            override suspend fun callResult(response: EazyCamBannerResponse): EazyCamAttributesDomain =
                DataMapper.mapEazyCamBannerResponseToDomain(response)
        }.asFlow()


    /**
     * The status filters may be null and are passed on unchanged; msisdn is required.
     */
    override fun getEazyCamHistoryTransaction(
        shippingStatus: String?,
        status: String?,
        msisdn: String
    ): Flow<Resource<List<ProductEazyCamDomain>>> =
        object: DirectCall<DeviceInvoiceEazyCamResponse, List<ProductEazyCamDomain>>(){
            override suspend fun createCall() =
                remoteDataSource.getEazyCamHistoryTransaction(shippingStatus, status, msisdn)

            // Reads response.data.list without a null check, so the response must carry a data
            // object.
            override suspend fun callResult(response: DeviceInvoiceEazyCamResponse): List<ProductEazyCamDomain>? =
                DataMapper.mapProductEazyCamToDomain(response.data.list)
        }.asFlow()

    /**
     * Searches by device name within one msisdn; the result has the same product shape as the
     * history query.
     */
    override fun searchEazyCamInvoice(
        deviceName: String,
        msisdn: String
    ): Flow<Resource<List<ProductEazyCamDomain>>> =
        object: DirectCall<DeviceInvoiceEazyCamResponse, List<ProductEazyCamDomain>>(){
            override suspend fun createCall() =
                remoteDataSource.searchEazyCamInvoice(deviceName, msisdn)

            override suspend fun callResult(response: DeviceInvoiceEazyCamResponse): List<ProductEazyCamDomain>? =
                DataMapper.mapProductEazyCamToDomain(response.data.list)


        }.asFlow()

    /**
     * Fetches one invoice for a user by its number and maps its data object.
     */
    override fun getDetailEazyCamInvoice(
        userId: String,
        invoiceNumber: String
    ): Flow<Resource<DataDetailInvoiceEazyCamDomain>> =
        object: DirectCall<DetailInvoiceEazyCamResponse, DataDetailInvoiceEazyCamDomain>(){
            override suspend fun createCall() =
                remoteDataSource.getDetailEazyCamInvoice(userId, invoiceNumber)

            override suspend fun callResult(response: DetailInvoiceEazyCamResponse): DataDetailInvoiceEazyCamDomain? =
                DataMapper.mapDetailInvoiceEazyCamToDomain(response.data)
        }.asFlow()

    /**
     * Asks the remote side to update shipping for one invoice of a partner and maps the returned
     * shipping data.
     */
    override fun updateShippingStatus(
        partnerCode: String,
        invoiceNumber: String
    ): Flow<Resource<ShippingDataDomain>> =
        object: DirectCall<ShippingStatusResponse, ShippingDataDomain>(){
            override suspend fun createCall() =
                remoteDataSource.updateShippingStatus(partnerCode, invoiceNumber)

            override suspend fun callResult(response: ShippingStatusResponse): ShippingDataDomain? =
                DataMapper.mapShippingDataToDomain(response.data)
        }.asFlow()

    /**
     * Uses the same response type and mapper as the transaction history, with invoiceType added to
     * the request; status and shippingStatus may be null.
     */
    override fun getDeliveredEazyCam(
        msisdn: String,
        status: String?,
        shippingStatus: String?,
        invoiceType: String
    ): Flow<Resource<List<ProductEazyCamDomain>>> =
        object: DirectCall<DeviceInvoiceEazyCamResponse, List<ProductEazyCamDomain>>(){
            override suspend fun createCall() =
                remoteDataSource.getDeliveredEazyCam(msisdn, status, shippingStatus, invoiceType)

            override suspend fun callResult(response: DeviceInvoiceEazyCamResponse): List<ProductEazyCamDomain> =
                DataMapper.mapProductEazyCamToDomain(response.data.list)
        }.asFlow()

    /**
     * Unlike the list queries, the mapper receives the whole response rather than its data list.
     */
    override fun getUnActiveCloud(
        userId: String,
        msisdn: String
    ): Flow<Resource<List<DataUnActiveCloudDomain>>> =
        object: DirectCall<UnActiveCloudResponse, List<DataUnActiveCloudDomain>>(){
            override suspend fun createCall() =
                remoteDataSource.getUnActiveCloud(userId, msisdn)

            override suspend fun callResult(response: UnActiveCloudResponse): List<DataUnActiveCloudDomain> =
                DataMapper.mapDataUnActiveCloudToDomain(response)
        }.asFlow()

    /**
     * Turns on cloud service for one device serial under an invoice; the result is only the
     * response's success flag.
     */
    override fun activateCloudEazyCam(
        userId: String,
        invoiceNumber: String,
        deviceSerial: String
    ): Flow<Resource<Boolean>> =
        object: DirectCall<ActivateCloudEazyCamResponse, Boolean>(){
            override suspend fun createCall() =
                remoteDataSource.activateCloudEazyCam(userId, invoiceNumber, deviceSerial)

            override suspend fun callResult(response: ActivateCloudEazyCamResponse): Boolean =
                response.success
        }.asFlow()

    /**
     * invoiceType and msisdn select the cloud invoices; response.data.list is read without a null
     * check.
     */
    override fun getCloudEazyCamInvoice(
        invoiceType: String,
        msisdn: String
    ): Flow<Resource<List<CloudServiceDataDomain>>> =
        object : DirectCall<CloudEazyCamResponse, List<CloudServiceDataDomain>>(){
            override suspend fun createCall() =
                remoteDataSource.getCloudEazyCamInvoice(invoiceType, msisdn)

            override suspend fun callResult(response: CloudEazyCamResponse): List<CloudServiceDataDomain> =
                DataMapper.mapCloudServiceDataToDomain(response.data.list)
        }.asFlow()

    /**
     * Maps the detail data of one cloud invoice for a user.
     */
    override fun getDetailInvoiceCloudEazyCam(
        userId: String,
        invoiceNumber: String
    ): Flow<Resource<DataDetailCloudEazyCamDomain>> =
        object: DirectCall<DetailEazyCamCloudResponse, DataDetailCloudEazyCamDomain>(){
            override suspend fun createCall() =
                remoteDataSource.getDetailInvoiceCloudEazyCam(userId, invoiceNumber)

            override suspend fun callResult(response: DetailEazyCamCloudResponse): DataDetailCloudEazyCamDomain =
                DataMapper.mapDataDetailCloudEazyCamResponseToDomain(response.data)
        }.asFlow()

    /**
     * response.data may be null here, in which case the mapper receives a null list.
     */
    override fun getOrderEazyCam(userId: String): Flow<Resource<List<OrderEazyCamDomain>>> =
        object : DirectCall<OrdersEazyCamResponse, List<OrderEazyCamDomain>>(){
            override suspend fun createCall() =
                remoteDataSource.getOrderDevicesEazyCam(userId)

            override suspend fun callResult(response: OrdersEazyCamResponse): List<OrderEazyCamDomain> =
                DataMapper.mapOrderEazyCamResponseToDomain(response.data?.list)
        }.asFlow()

    /**
     * Same response type, mapping and null handling as getOrderEazyCam, but requests cloud orders.
     */
    override fun getOrderCloudEazyCam(userId: String): Flow<Resource<List<OrderEazyCamDomain>>> =
        object: DirectCall<OrdersEazyCamResponse, List<OrderEazyCamDomain>>(){
            override suspend fun createCall() =
                remoteDataSource.getOrdersCloudEazyCam(userId)

            override suspend fun callResult(response: OrdersEazyCamResponse): List<OrderEazyCamDomain> =
                DataMapper.mapOrderEazyCamResponseToDomain(response.data?.list)
        }.asFlow()

    /**
     * Maps the device-order detail for one invoice number.
     */
    override fun getDetailOrderDevicesEazyCam(
        userId: String,
        invoiceNumber: String
    ): Flow<Resource<DetailInvoiceDeviceEazyCamDataDomain>> =
        object: DirectCall<DetailDeviceEazyCamResponse, DetailInvoiceDeviceEazyCamDataDomain>(){
            override suspend fun createCall() =
                remoteDataSource.getDetailOrderDevicesEazyCam(userId, invoiceNumber)

            override suspend fun callResult(response: DetailDeviceEazyCamResponse): DetailInvoiceDeviceEazyCamDataDomain =
                DataMapper.mapDetailInvoiceDeviceEazyCamDataToDomain(response.data)
        }.asFlow()

    /**
     * Cloud counterpart of the device-order detail, using its own response type and mapper.
     */
    override fun getDetailOrderCloudEazyCam(
        userId: String,
        invoiceNumber: String
    ): Flow<Resource<DetailCloudEazyCamDataDomain>> =
        object : DirectCall<DetailCloudEazyCamResponse, DetailCloudEazyCamDataDomain>(){
            override suspend fun createCall() =
                remoteDataSource.getDetailOrdersCloudEazyCam(userId, invoiceNumber)

            override suspend fun callResult(response: DetailCloudEazyCamResponse): DetailCloudEazyCamDataDomain =
                DataMapper.mapDetailCloudEazyCamResponseToDomain(response.data)
        }.asFlow()

}
