/*
 * Declares banner, transaction history, shipping, invoice, order and cloud-activation calls, each
 * returned as a Flow of Resource of a domain model rather than a raw response. Detail calls take a
 * userId and invoiceNumber pair; list calls filter by msisdn and, where given, nullable status
 * Strings.
 */
package com.cyrezo.indihomesmart.common.domain.repository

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

interface IEazyCamRepository {
    fun getEazyCamBanner(): Flow<Resource<EazyCamAttributesDomain>>
    /**
     * deliveryStatus and status are nullable, so either filter may be left out; msisdn is
     * required.
     */
    fun getEazyCamHistoryTransaction(deliveryStatus: String?, status: String?,msisdn: String): Flow<Resource<List<ProductEazyCamDomain>>>
    fun updateShippingStatus(partnerCode: String, invoiceNumber: String): Flow<Resource<ShippingDataDomain>>
    fun getDetailEazyCamInvoice(userId: String, invoiceNumber: String): Flow<Resource<DataDetailInvoiceEazyCamDomain>>
    fun getUnActiveCloud(userId: String, msisdn: String): Flow<Resource<List<DataUnActiveCloudDomain>>>
    /**
     * Takes userId, invoiceNumber and deviceSerial together and reports only a Boolean result.
     */
    fun activateCloudEazyCam(userId: String, invoiceNumber: String, deviceSerial: String): Flow<Resource<Boolean>>
    fun getOrderCloudEazyCam(userId:String): Flow<Resource<List<OrderEazyCamDomain>>>
    fun getCloudEazyCamInvoice(invoiceType:String,msisdn:String): Flow<Resource<List<CloudServiceDataDomain>>>
    fun searchEazyCamInvoice(deviceName:String,msisdn:String): Flow<Resource<List<ProductEazyCamDomain>>>
    fun getDeliveredEazyCam(msisdn:String,status:String?,shippingStatus:String?,invoiceType:String): Flow<Resource<List<ProductEazyCamDomain>>>
    /**
     * Same parameters and result type as getOrderCloudEazyCam, so swapping one for the other
     * compiles without any error.
     */
    fun getOrderEazyCam(userId:String): Flow<Resource<List<OrderEazyCamDomain>>>
    fun getDetailInvoiceCloudEazyCam(userId:String,invoiceNumber:String): Flow<Resource<DataDetailCloudEazyCamDomain>>
    /**
     * Both detail calls take the same userId and invoiceNumber but return different domain models.
     */
    fun getDetailOrderCloudEazyCam(userId: String, invoiceNumber: String): Flow<Resource<DetailCloudEazyCamDataDomain>>
    fun getDetailOrderDevicesEazyCam(userId: String, invoiceNumber: String): Flow<Resource<DetailInvoiceDeviceEazyCamDataDomain>>
}
