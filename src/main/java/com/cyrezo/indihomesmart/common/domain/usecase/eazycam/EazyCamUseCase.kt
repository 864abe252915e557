/*
 * Declares the EazyCam operations a caller can request: the banner, device and cloud invoices,
 * shipping updates, cloud activation and orders. Every operation returns a Flow of Resource, so
 * results and failures arrive through the stream and not as plain return values. EazyCamInteractor
 * implements each method by forwarding it unchanged.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.eazycam

import com.cyrezo.indihomesmart.common.data.Resource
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

import kotlinx.coroutines.flow.Flow

interface EazyCamUseCase {
    fun getEazyCamBanner(): Flow<Resource<EazyCamAttributesDomain>>
    /**
     * The shippingStatus and status filters are nullable, while msisdn is always required.
     */
    fun getEazyCamHistoryTransaction(
        shippingStatus: String?,
        status: String?,
        msisdn: String
    ): Flow<Resource<List<ProductEazyCamDomain>>>
    /**
     * Resource is written here with its full package name. It is the same type as the imported
     * Resource used by the other methods.
     */
    fun searchEazyCamInvoice(
        deviceName: String,
        msisdn: String
    ): Flow<com.cyrezo.indihomesmart.common.data.Resource<List<ProductEazyCamDomain>>>
    fun getDetailEazyCamInvoice(
        userId: String,
        invoiceNumber: String
    ): Flow<Resource<DataDetailInvoiceEazyCamDomain>>

    fun updateShippingStatus(
        partnerCode: String,
        invoiceNumber: String
    ): Flow<Resource<ShippingDataDomain>>

    /**
     * This uses the same filters as the history query, but msisdn comes first and a required
     * invoiceType is added.
     */
    fun getDeliveredEazyCam(
        msisdn: String,
        status: String?,
        shippingStatus: String?,
        invoiceType: String
    ): Flow<Resource<List<ProductEazyCamDomain>>>

    fun getUnActiveCloud(
        userId: String,
        msisdn: String
    ): Flow<Resource<List<DataUnActiveCloudDomain>>>
    /**
     * Kotlin allows the trailing comma after deviceSerial, and it does not change the signature
     * that implementations must match.
     */
    fun activateCloudEazyCam(
        userId: String,
        invoiceNumber: String,
        deviceSerial: String,
    ): Flow<Resource<Boolean>>
    fun getCloudEazyCamInvoice(
        invoiceType: String,
        msisdn: String
    ): Flow<Resource<List<CloudServiceDataDomain>>>
    fun getDetailInvoiceCloudEazyCam(
        userId: String,
        invoiceNumber: String,
    ): Flow<Resource<DataDetailCloudEazyCamDomain>>

    fun getOrderEazyCam(
        userId: String
    ): Flow<Resource<List<OrderEazyCamDomain>>>

    fun getOrderCloudEazyCam(
        userId: String
    ): Flow<Resource<List<OrderEazyCamDomain>>>

    /**
     * Device and cloud order details take the same userId and invoiceNumber pair but return
     * different types. The caller chooses the method by the kind of order.
     */
    fun getDetailOrderDevicesEazyCam(
        userId: String,
        invoiceNumber: String,
    ):Flow<Resource<DetailInvoiceDeviceEazyCamDataDomain>>

    fun getDetailOrderCloudEazyCam(
        userId: String,
        invoiceNumber: String,
    ): Flow<Resource<DetailCloudEazyCamDataDomain>>
}
