/*
 * Passes cloud-service requests from CloudServiceUseCase callers through to an
 * ICloudServiceRepository. Every method builds a cold flow that, when collected, calls the
 * repository method of the same name with the same arguments. It then re-emits each Resource that
 * flow yields, unchanged and in order. The injected repository is the only state, so nothing
 * reaches it until a caller collects. Each new collection calls the repository again.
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
import com.cyrezo.indihomesmart.common.domain.repository.ICloudServiceRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

/**
 * The repository is the only dependency. As a public val, it is also reachable by anyone holding
 * this interactor.
 */
class CloudServiceInteractor(val repository: ICloudServiceRepository) :
    CloudServiceUseCase {
    override fun getCloudServices(
        brand: String,
        type: String
    ): Flow<Resource<CloudServiceResponse>> {
        // The repository call sits inside the flow builder, so it runs only on collection and in
        // the collector's coroutine context. An exception from the repository flow reaches the
        // collector as is; it is not turned into a Resource here.
        return flow {
            repository.getCloudService(brand,type).collect {
                // emit is called inside collect on the same coroutine, which the flow builder
                // requires. Wrapping this emit in withContext or another coroutine would throw an
                // IllegalStateException.
                emit(it)
            }
        }
    }

    override fun getCloudServicesPostpaid(
        brand: String,
        type: String
    ): Flow<Resource<ProductPostpaidResponse>> {
        return flow {
            repository.getCloudServicePostpaid(brand,type).collect {
                emit(it)
            }
        }
    }

    override fun getCloudStatus(
        brand: String,
        deviceSerial: String
    ): Flow<Resource<CloudStatusResponse>> {
        return flow {
            repository.getCloudStatus(brand,deviceSerial).collect {
                emit(it)
            }
        }
    }

    override fun getPaymentMethod(): Flow<Resource<PaymentMethodResponse>> {
        return flow {
            repository.getPaymentMethod().collect {
                emit(it)
            }
        }
    }

    /**
     * productId, resetPackageConfirmation and referralCode may be null. They are forwarded as
     * null, with no default filled in here.
     */
    override fun createInvoice(
        msisdn: String,
        deviceSerial: String,
        productId: Int?,
        paymentMethod: String,
        resetPackageConfirmation: Boolean?,
        referralCode: String?
    ): Flow<Resource<InvoiceResponse>> {
        return flow {
            repository.createInvoice(msisdn, deviceSerial, productId, paymentMethod, resetPackageConfirmation, referralCode)
                .collect {
                    emit(it)
                }
        }
    }

    /**
     * The element type is InvoiceDomain rather than a response class. Any mapping therefore
     * happens in the repository, since this method adds none.
     */
    override fun createInvoicePostpaid(
        ihNumber: String,
        deviceSerial: String,
        productCode: String,
        referralCode: String?
    ): Flow<Resource<InvoiceDomain>> {
        return flow {
            repository.createInvoicePostpaid(ihNumber,deviceSerial,productCode,referralCode)
                .collect {
                    emit(it)
                }
        }
    }

    /**
     * Passes the reason string through unchecked, so an empty reason reaches the repository
     * unchanged.
     */
    override fun unsubscribeCloud(indihomeNumber: String, deviceSerial: String, reason: String): Flow<Resource<StopPostpaid>> {
        return flow {
            repository.unsubscribeCloud(indihomeNumber,deviceSerial,reason)
                .collect {
                    emit(it)
                }
        }
    }

    override fun getPaymentTutorial(channelName: String): Flow<Resource<PaymentTutorialResponse>> {
        return flow {
            repository.getPaymentTutorial(channelName).collect {
                emit(it)
            }
        }
    }

    override fun getDetailInvoice(msisdn: String, invoiceNumber: String): Flow<Resource<DetailInvoiceResponse>> {
        return flow {
            repository.getDetailInvoice(msisdn, invoiceNumber).collect {
                emit(it)
            }
        }
    }

    /**
     * Each collection triggers one new repository call. Checking the status repeatedly means
     * collecting the returned flow again.
     */
    override fun checkPaymentStatus(msisdn: String, invoiceNumber: String): Flow<Resource<InvoiceStatusResponse>> {
        return flow {
            repository.checkPaymentStatus(msisdn, invoiceNumber).collect {
                emit(it)
            }
        }
    }

    override fun cancelTransaction(msisdn: String, invoiceNumber: String): Flow<Resource<CancelTransactionResponse>> {
        return flow {
            repository.cancelTransaction(msisdn, invoiceNumber).collect {
                emit(it)
            }
        }
    }

    override fun getInvoiceList(msisdn: String): Flow<Resource<InvoiceListResponse>> {
        return flow {
            repository.getInvoiceList(msisdn).collect {
                emit(it)
            }
        }
    }

    /**
     * page, size and the three nullable filters are not validated or clamped. For example, page 0
     * with size 20 and null dates reach the repository exactly as given.
     */
    override fun getThumbnailVideo(
        deviceSerial: String,
        page: Int,
        size: Int,
        startDate: String?,
        endDate: String?,
        alarmType: String?
    ): Flow<Resource<NotificationResponse>> {
        return flow {
            repository.getThumbnailVideo(deviceSerial, page, size, startDate, endDate, alarmType).collect {
                emit(it)
            }
        }
    }

    /**
     * Emits the same NotificationResponse type as getThumbnailVideo, but looks up a single alarmId
     * instead of a page.
     */
    override fun getNotification(alarmId: String): Flow<Resource<NotificationResponse>> {
        return flow {
            repository.getNotification(alarmId).collect {
                emit(it)
            }
        }
    }

    override fun createInvoiceByVoucher(
        msisdn: String,
        deviceSerial: String,
        voucherCode: String
    ): Flow<Resource<InvoiceResponse>> {
        return flow {
            repository.createInvoiceByVoucher(msisdn, deviceSerial, voucherCode).collect {
                emit(it)
            }
        }
    }

    override fun validateReferralCode(referralCode: String): Flow<Resource<ReferralCodeResponse>> {
        return flow {
            // Behaves like the other methods; the named lambda parameter is only a label for the
            // emitted Resource.
            repository.validateReferralCode(referralCode).collect { resource ->
                emit(resource)
            }
        }
    }

    /**
     * The timestamps are Long values forwarded without checking that startTimestamp is not after
     * endTimeStamp. The list inside each Resource comes straight from the repository.
     */
    override fun getVideoCloud(
        msisdn: String,
        deviceSerial: String,
        startTimestamp: Long,
        endTimeStamp: Long
    ): Flow<Resource<List<VideoCloudData>>> {
        return flow {
            repository.getVideoCloud(msisdn, deviceSerial, startTimestamp, endTimeStamp).collect {
                emit(it)
            }
        }
    }
}
