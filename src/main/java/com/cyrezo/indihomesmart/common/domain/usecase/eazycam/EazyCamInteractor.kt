/*
 * Implements the EazyCam use-case contract by passing each call straight to an IEazyCamRepository.
 * Arguments go through in the same order, and the repository's Flow of Resource comes back
 * unchanged. No caching, mapping, validation or state is added here. Loading, success and error
 * emission, threading and retries all come from the repository. To change behaviour, a maintainer
 * must edit the repository or wrap these calls in a new step.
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
import com.cyrezo.indihomesmart.common.domain.repository.IEazyCamRepository

import kotlinx.coroutines.flow.Flow

/**
 * The repository is a public read-only property. It is fixed at construction and callers can also
 * reach it directly.
 */
class EazyCamInteractor(val repository: IEazyCamRepository) : EazyCamUseCase {
    override fun getEazyCamBanner(): Flow<Resource<EazyCamAttributesDomain>> =
        repository.getEazyCamBanner()

    /**
     * shippingStatus and status are optional filters. A null is passed through as null and not
     * replaced with a default, so the repository decides what a missing filter means.
     */
    override fun getEazyCamHistoryTransaction(
        shippingStatus: String?,
        status: String?,
        msisdn: String
    ): Flow<Resource<List<ProductEazyCamDomain>>> =
        repository.getEazyCamHistoryTransaction(shippingStatus, status, msisdn)

    override fun searchEazyCamInvoice(
        deviceName: String,
        msisdn: String
    ): Flow<Resource<List<ProductEazyCamDomain>>> =
        repository.searchEazyCamInvoice(deviceName, msisdn)

    override fun getDetailEazyCamInvoice(
        userId: String,
        invoiceNumber: String
    ): Flow<Resource<DataDetailInvoiceEazyCamDomain>> =
        repository.getDetailEazyCamInvoice(userId, invoiceNumber)

    override fun updateShippingStatus(
        partnerCode: String,
        invoiceNumber: String
    ): Flow<Resource<ShippingDataDomain>> =
        repository.updateShippingStatus(partnerCode, invoiceNumber)

    /**
     * The parameter order here differs from getEazyCamHistoryTransaction, with msisdn first and
     * the filters after. The forwarding keeps the declared order, so reordering a signature means
     * updating the interface, this call and the repository together.
     */
    override fun getDeliveredEazyCam(
        msisdn: String,
        status: String?,
        shippingStatus: String?,
        invoiceType: String
    ): Flow<Resource<List<ProductEazyCamDomain>>> =
        repository.getDeliveredEazyCam(msisdn, status, shippingStatus, invoiceType)

    override fun getUnActiveCloud(
        userId: String,
        msisdn: String
    ): Flow<Resource<List<DataUnActiveCloudDomain>>> =
        repository.getUnActiveCloud(userId, msisdn)

    /**
     * The result is a Boolean resource for the activation. The user id, invoice number and device
     * serial are forwarded with no check on their format.
     */
    override fun activateCloudEazyCam(
        userId: String,
        invoiceNumber: String,
        deviceSerial: String
    ): Flow<Resource<Boolean>> =
        repository.activateCloudEazyCam(userId, invoiceNumber, deviceSerial)

    override fun getCloudEazyCamInvoice(
        invoiceType: String,
        msisdn: String
    ): Flow<Resource<List<CloudServiceDataDomain>>> =
        repository.getCloudEazyCamInvoice(invoiceType, msisdn)

    override fun getDetailInvoiceCloudEazyCam(
        userId: String,
        invoiceNumber: String
    ): Flow<Resource<DataDetailCloudEazyCamDomain>> =
        repository.getDetailInvoiceCloudEazyCam(userId, invoiceNumber)

    override fun getOrderEazyCam(userId: String): Flow<Resource<List<OrderEazyCamDomain>>> =
        repository.getOrderEazyCam(userId)

    /**
     * This returns the same OrderEazyCamDomain list type as getOrderEazyCam but uses a separate
     * repository call. Device orders and cloud orders therefore come from different repository
     * methods.
     */
    override fun getOrderCloudEazyCam(userId: String): Flow<Resource<List<OrderEazyCamDomain>>> =
        repository.getOrderCloudEazyCam(userId)

    override fun getDetailOrderDevicesEazyCam(
        userId: String,
        invoiceNumber: String
    ): Flow<Resource<DetailInvoiceDeviceEazyCamDataDomain>> =
        repository.getDetailOrderDevicesEazyCam(userId,invoiceNumber)

    override fun getDetailOrderCloudEazyCam(
        userId: String,
        invoiceNumber: String
    ): Flow<Resource<DetailCloudEazyCamDataDomain>> =
        repository.getDetailOrderCloudEazyCam(userId,invoiceNumber)
}
