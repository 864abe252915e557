/*
 * Turns each backend request the app makes into a suspend call that returns ApiResponse instead of
 * throwing. Each method passes its arguments to ApiServices, or to CMSServices for the CMS-backed
 * banner and empty-state calls. It then wraps the reply in ApiResponse.Success, either whole or as
 * its data field. Any Throwable raised during the call is reduced to a code and message by
 * getShimErrorResponse and returned as ApiResponse.Error, so callers branch on the result type
 * rather than catching. The class keeps no mutable state of its own, so calls can come in any
 * order, and only createInvoiceByVoucher treats particular HTTP failures differently.
 */
package com.cyrezo.indihomesmart.common.data.source.remote

import android.content.ContentValues
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiResponse
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiServices
import com.cyrezo.indihomesmart.common.data.source.remote.network.CMSServices
import com.cyrezo.indihomesmart.common.data.source.remote.request.RenameSubDeviceRequest
import com.cyrezo.indihomesmart.common.data.source.remote.response.AddScenarioRequest
import com.cyrezo.indihomesmart.common.data.source.remote.response.BannerDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CameraDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CancelTransactionResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CloudServiceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CloudStatusResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataInvoice
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailDeviceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailInvoiceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailStoreResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.EditScenarioRequest
import com.cyrezo.indihomesmart.common.data.source.remote.response.EnergyRealtimeResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.EnergyResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.GatewayItemResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.IndiboxLinkResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.InvoiceListResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.InvoiceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.InvoiceStatusResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.NotificationResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.PaymentMethodResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.PaymentTutorialResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductPostpaidResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProviderResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ReferralCodeResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.SceneResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.StopPostpaidResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.StoreResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.TopEnergyConsumptionResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.TuyaCloudVideoResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.VoucherFailedResponse
import com.cyrezo.indihomesmart.common.utils.getShimErrorResponse
import retrofit2.HttpException
import timber.log.Timber

/**
 * environment is public and its authCredential is read on every call that needs it rather than
 * stored here. Many requests take that credential as their first argument while others take none;
 * which is which follows the ApiServices signatures, so keep each call as written.
 */
class RemoteDataSource(
    val environment: DataEnvironment,
    private val apiServices: ApiServices,
    private val cmsServices: CMSServices,
) {
    /**
     * Returns only the data field of the reply, so the envelope around the list is dropped.
     * Anything thrown by the service, from a network failure to a parse error, becomes
     * ApiResponse.Error instead.
     */
    suspend fun getCameras(): ApiResponse<List<CameraDataResponse>> {
        return try {
            val response = apiServices.getCameras()
            ApiResponse.Success(response.data)
        } catch (e: Throwable) {
            // The first part of the pair is the code and the second the message, the order
            // ApiResponse.Error takes them; every method below repeats this mapping.
            val (code, message) = e.getShimErrorResponse()
            ApiResponse.Error(code, message)
        }
    }

    /**
     * username is forwarded as is, null included, with no check here.
     */
    suspend fun getSharedCamera(
        username: String?
    ): ApiResponse<List<CameraDataResponse>> {
        return try {
            val response = apiServices.getSharedCamera(username)
            ApiResponse.Success(response.data)
        } catch (e: Throwable) {
            val (code, message) = e.getShimErrorResponse()
            ApiResponse.Error(code, message)
        }
    }

    /**
     * Same shape as getCameras: the data list is unwrapped and failures are mapped to Error.
     */
    suspend fun getDevices(): ApiResponse<List<DeviceDataResponse>> {
        return try {
            val response = apiServices.getDevices()
            ApiResponse.Success(response.data)
        } catch (e: Throwable) {
            val (code, message) = e.getShimErrorResponse()
            ApiResponse.Error(code, message)
        }
    }

    /**
     * The request goes through the service's getSharedSensor call, and its data list is what
     * callers get as shared devices.
     */
    suspend fun getSharedDevices(
        username: String?
    ): ApiResponse<List<DeviceDataResponse>> {
        return try {
            val response = apiServices.getSharedSensor(username)
            ApiResponse.Success(response.data)
        } catch (e: Throwable) {
            val (code, message) = e.getShimErrorResponse()
            ApiResponse.Error(code, message)
        }
    }

    /**
     * deviceSerial defaults to null, so a call with no argument sends a null serial to the gateway
     * list request.
     */
    suspend fun getGatewayList(deviceSerial: String? = null): ApiResponse<List<GatewayItemResponse>> {
        return try {
            val response = apiServices.getGatewayList(deviceSerial)
            ApiResponse.Success(response.data)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Chooses between a single-device request and an all-devices request from deviceSerial alone;
     * ndmain and the date range go to both.
     */
    suspend fun getDailyEnergyConsumption(
        deviceSerial: String?,
        ndmain: String?,
        startDate: String?,
        endDate: String?
    ): ApiResponse<EnergyResponse> {
        return try {
            // Example: "" or "0" picks the all-devices request, while "SN01" picks the per-device
            // one. A null serial throws at the !! inside the try, so it ends as ApiResponse.Error
            // instead of reaching either request.
            val response = if (deviceSerial!!.isNotEmpty() && deviceSerial != "0") {
                apiServices.getDailyEnergyConsumption(
                    environment.authCredential,
                    deviceSerial,
                    ndmain,
                    startDate = startDate,
                    endDate = endDate
                )
            } else {
                apiServices.getAllDailyEnergyConsumption(
                    environment.authCredential,
                    ndmain,
                    startDate = startDate,
                    endDate = endDate
                )
            }
            // Unlike the list calls above, the whole EnergyResponse is returned and not a data
            // field.
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Same serial rule as the daily version: empty or "0" means all devices, and null ends in
     * Error.
     */
    suspend fun getMonthlyEnergyConsumption(
        deviceSerial: String?,
        ndmain: String?,
        startDate: String?,
        endDate: String?
    ): ApiResponse<EnergyResponse> {
        return try {
            // Example: "0" sends getAllMonthlyEnergyConsumption without a serial, and "SN01" sends
            // getMonthlyEnergyConsumption with it.
            val response = if (deviceSerial!!.isNotEmpty() && deviceSerial != "0") {
                apiServices.getMonthlyEnergyConsumption(
                    environment.authCredential,
                    deviceSerial,
                    ndmain,
                    startDate = startDate,
                    endDate = endDate
                )
            } else {
                apiServices.getAllMonthlyEnergyConsumption(
                    environment.authCredential,
                    ndmain,
                    startDate = startDate,
                    endDate = endDate
                )
            }
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Both filters default to null, and there is no serial-based branching here, unlike the daily
     * and monthly calls.
     */
    suspend fun getRealtimeEnergyConsumption(
        deviceSerial: String?= null,
        ndmain: String?= null
    ): ApiResponse<EnergyRealtimeResponse> {
        return try {
            val response = apiServices.getRealtimeEnergyConsumption(environment.authCredential,deviceSerial,ndmain)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * ndmain has a default but the dates after it do not, so a caller that leaves out ndmain must
     * pass the dates as named arguments.
     */
    suspend fun getTopEnergyConsumption(
        ndmain: String?= null, startDate: String?, endDate: String?
    ): ApiResponse<TopEnergyConsumptionResponse> {
        return try {
            val response = apiServices.getTopThreeEnergyConsumption(environment.authCredential,ndmain, startDate,endDate)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Returns the data list of scenes for the given msisdn.
     */
    suspend fun getScenario(msisdn: String?): ApiResponse<List<SceneResponse>> {
        return try {
            val response = apiServices.getScenario(msisdn)
            ApiResponse.Success(response.data)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * scenarioId and status are forwarded unchecked; the whole CommonResponse comes back so
     * callers can read the server's own result.
     */
    suspend fun activateScenario(
        msisdn: String?,
        scenarioId: Int,
        status: String?
    ): ApiResponse<CommonResponse> {
        return try {
            val response = apiServices.activateScenario(msisdn, scenarioId, status)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * A null request is forwarded as is; nothing here builds or validates the scene.
     */
    suspend fun addScenario(scene: AddScenarioRequest?): ApiResponse<CommonResponse> {
        return try {
            val response = apiServices.addScenario(scene)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Same as addScenario but for an edited scene.
     */
    suspend fun updateScenario(scene: EditScenarioRequest?): ApiResponse<CommonResponse> {
        return try {
            val response = apiServices.updateScenario(scene)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Deletion is addressed by msisdn plus scenarioId, both passed positionally.
     */
    suspend fun deleteScenario(msisdn: String?, scenarioId: Int): ApiResponse<CommonResponse> {
        return try {
            val response = apiServices.deleteScenario(msisdn, scenarioId)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    suspend fun renameTuyaSubDevice(
        msisdn: String?,
        deviceSerial: String?,
        nameCode: String?,
        newName: String?
    ): ApiResponse<CommonResponse> {
        return try {
            // The first constructor argument is the fixed literal "tuya", and the other four
            // follow in the order of this method's parameters, so reordering them would misplace
            // fields in the body.
            val body = RenameSubDeviceRequest("tuya", msisdn, deviceSerial, nameCode, newName)
            val response = apiServices.renameTuyaSubDevice(body)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * The store filter may be null and goes out unchanged alongside the credential.
     */
    suspend fun getDataStores(store: String?): ApiResponse<StoreResponse> {
        return try {
            val response = apiServices.getStores(environment.authCredential,store)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Same store filter as getDataStores, but asks for the devices under it.
     */
    suspend fun getDevicesByStore(store: String?): ApiResponse<DeviceResponse> {
        return try {
            val response = apiServices.getDevicesByStore(environment.authCredential,store)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Takes no input beyond the credential.
     */
    suspend fun getProvider(): ApiResponse<ProviderResponse> {
        return try {
            val response = apiServices.getProvider(environment.authCredential)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * brand and type select the product list; the reply is returned whole.
     */
    suspend fun getCloudService(
        brand: String?, type: String?
    ): ApiResponse<CloudServiceResponse> {
        return try {
            val response =
                apiServices.getCloudProduct(environment.authCredential,brand, type)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Same brand and type inputs as getCloudService, but asks for the postpaid product list.
     */
    suspend fun getCloudServicePostpaid(
        brand: String?, type: String?
    ): ApiResponse<ProductPostpaidResponse> {
        return try {
            val response =
                apiServices.getCloudProductPostpaid(environment.authCredential,brand, type)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Unlike the two product calls, this request sends no credential argument.
     */
    suspend fun getCloudStatus(
        brand: String?,
        deviceSerial: String?
    ): ApiResponse<CloudStatusResponse> {
        return try {
            val response = apiServices.getCloudActivation(brand, deviceSerial)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    suspend fun getPaymentMethod(): ApiResponse<PaymentMethodResponse> {
        return try {
            val response = apiServices.getPaymentMethod(environment.authCredential)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * All four values are positional after the credential, so their order must match the service
     * signature.
     */
    suspend fun createInvoicePostpaid(
        ihNumber: String?, deviceSerial: String?, productCode: String?,referralCode: String?
    ): ApiResponse<InvoiceResponse> {
        return try {
            val response = apiServices.createInvoicePostpaid(environment.authCredential,ihNumber,
                    deviceSerial, productCode,referralCode
                )
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }


    /**
     * No credential is sent here, and the reason string is passed unchanged.
     */
    suspend fun unsubscribeCloud(
        indihomeNumber: String?, deviceSerial: String?, reason: String?
    ): ApiResponse<StopPostpaidResponse> {
        return try {
            val response = apiServices.unsubscribeCloud(indihomeNumber, deviceSerial, reason)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Six positional arguments, nullable resetPackageConfirmation included, go straight to the
     * service in this order.
     */
    suspend fun createInvoice(
        msisdn: String?,
        deviceSerial: String?,
        productId: Int?,
        paymentMethod: String?,
        resetPackageConfirmation: Boolean?,
        referralCode : String?
    ): ApiResponse<InvoiceResponse> {
        return try {
            val response = apiServices.createInvoice(
                msisdn, deviceSerial, productId, paymentMethod, resetPackageConfirmation,referralCode
            )
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * channleName is forwarded with the credential; the tutorial comes back whole.
     */
    suspend fun getPaymentTutorial(channleName: String?): ApiResponse<PaymentTutorialResponse> {
        return try {
            val response = apiServices.getPaymentTutorial(environment.authCredential,channleName)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Looks up one invoice by msisdn and invoice number through the service's getDetailInVoice.
     */
    suspend fun getDetailInvoice(
        msisdn: String?, invoiceNumber: String?
    ): ApiResponse<DetailInvoiceResponse> {
        return try {
            val response = apiServices.getDetailInVoice(msisdn, invoiceNumber)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Each call is one status check; nothing here retries or polls.
     */
    suspend fun checkPaymentStatus(
        msisdn: String?, invoiceNumber: String?
    ): ApiResponse<InvoiceStatusResponse> {
        return try {
            val response = apiServices.checkPaymentStatus(msisdn, invoiceNumber)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Whatever the server returns is passed back as Success, so callers must read
     * CancelTransactionResponse to tell if the cancel took effect.
     */
    suspend fun cancelTransaction(
        msisdn: String?, invoiceNumber: String?
    ): ApiResponse<CancelTransactionResponse> {
        return try {
            val response = apiServices.cancelTransaction(msisdn, invoiceNumber)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Lists invoices for one msisdn; the response is not unwrapped.
     */
    suspend fun getInvoiceList(msisdn: String?): ApiResponse<InvoiceListResponse> {
        return try {
            val response = apiServices.getInvoiceList(msisdn)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Backed by getPageNotification: page and size go through without range checks, together with
     * the date window and alarmType filter.
     */
    suspend fun getThumbnailVideo(
        deviceSerial: String?,
        page: Int,
        size: Int,
        startDate: String?,
        endDate: String?,
        alarmType: String?
    ): ApiResponse<NotificationResponse> {
        return try {
            val response = apiServices.getPageNotification(
                deviceSerial, page, size, startDate, endDate, alarmType
            )
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Fetches notification data for a single alarmId.
     */
    suspend fun getNotification(alarmId: String?): ApiResponse<NotificationResponse> {
        return try {
            val response = apiServices.getNotification(alarmId)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Sends a fixed true flag between the credential and screenName, then returns only the data
     * list.
     */
    suspend fun getBanner(screenName: String?): ApiResponse<List<BannerDataResponse>> {
        return try {
            val response =
                apiServices.getBanner(environment.authCredential,true, screenName)
            ApiResponse.Success(response.data)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * The only method that inspects HTTP failures itself: a 409 is turned into Success, other HTTP
     * codes keep their status code with the server's message, and non-HTTP failures use the shared
     * mapping.
     */
    suspend fun createInvoiceByVoucher(
        msisdn: String?, deviceSerial: String?, voucherCode: String?
    ): ApiResponse<InvoiceResponse> {
        return try {
            val response =
                apiServices.createInvoiceByVoucher(msisdn, deviceSerial, voucherCode)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            // A fresh Gson is built on each failure; it is only used for the 409 case.
            val gson = GsonBuilder().create()
            when (e) {
                is HttpException -> {
                    // The error body can be read only once, so it is kept as a string here before
                    // either branch uses it. It is null when there is no response or error body.
                    val errorBody = e.response()?.errorBody()?.string()
                    val statusCode = e.code()

                    when (statusCode) {
                        // A rejected voucher is reported as a successful invoice carrying the failure data
                        409 -> {
                            // Gson returns null for a null body, in which case failedVoucherData
                            // below is set to null and not to a parsed object.
                            val apiResErrorBody = gson.fromJson(
                                errorBody, VoucherFailedResponse::class.java
                            )
                            val dataIn = DataInvoice()
                            dataIn.failedVoucherData = apiResErrorBody
                            // Example: a 409 yields an InvoiceResponse holding 409, the invoice
                            // wrapper with the failed voucher data, the exception message, and
                            // false.
                            val invoice = InvoiceResponse(
                                statusCode,
                                dataIn,
                                e.message.toString(),
                                false
                            )
                            // Callers must check the invoice's flag and failedVoucherData, because
                            // this path never produces ApiResponse.Error.
                            ApiResponse.Success(invoice)
                        }
                        else -> {
                            // Reads the top-level "message" field. A null body, a body that is not
                            // a JSON object, or a missing field all throw here and drop to the
                            // fixed fallback text.
                            val errorMsg = try{
                                val errObject = JsonParser.parseString(errorBody).asJsonObject
                                errObject["message"].asString
                            } catch (e: Exception) {
                                // The inner catch shadows e, so the log line carries the parse
                                // failure and not the HttpException.
                                Timber.tag(ContentValues.TAG).e("createInvoiceByVoucher: ${e.message}")
                                "Server mengalami gangguan"
                            }

                            // Keeps the real HTTP status rather than a code from
                            // getShimErrorResponse.
                            ApiResponse.Error(statusCode, errorMsg)
                        }
                    }
                }
                else -> {
                    // Failures that are not HTTP errors, such as network errors, are mapped the
                    // same way as in every other method.
                    val (errorCode, errorMessage) = e.getShimErrorResponse()
                    ApiResponse.Error(errorCode, errorMessage)
                }
            }
        }
    }

    /**
     * The referral code is sent unchecked; the server's verdict is in the returned response.
     */
    suspend fun validateReferralCode(referralCode: String?): ApiResponse<ReferralCodeResponse> {
        return try {
            val response = apiServices.validateReferral(environment.authCredential, referralCode)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * The start and end timestamps are passed as given, with no ordering or unit check here.
     */
    suspend fun getVideoCloud(
        msisdn: String?,
        deviceSerial: String?,
        startTimestamp: Long,
        endTimeStamp: Long
    ): ApiResponse<TuyaCloudVideoResponse> {
        return try {
            val response = apiServices.getVideoCloud(
                environment.authCredential,msisdn, deviceSerial, startTimestamp, endTimeStamp
            )
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * The integer id and the credential are all the request carries.
     */
    suspend fun getStoreById(id: Int): ApiResponse<DetailStoreResponse> {
        return try {
            val response = apiServices.getStoreById(environment.authCredential,id)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * Same shape as getStoreById, but through the service's getDevicesById.
     */
    suspend fun getDeviceById(id: Int): ApiResponse<DetailDeviceResponse> {
        return try {
            val response = apiServices.getDevicesById(environment.authCredential,id)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }

    /**
     * The service receives msisdn first and code second, the reverse of this method's parameter
     * order.
     */
    suspend fun linkToIndibox(code: String?, msisdn: String?): ApiResponse<IndiboxLinkResponse> {
        return try {
            val response = apiServices.linkToIndibox(msisdn, code)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            val (errorCode, errorMessage) = e.getShimErrorResponse()
            ApiResponse.Error(errorCode, errorMessage)
        }
    }


    /**
     * Backed by CMSServices rather than ApiServices; the return type is inferred from the Success
     * and Error branches.
     */
    suspend fun getEazyCamBanner() = try {
        val response = cmsServices.getEazyCamBanner()
        ApiResponse.Success(response)
    } catch (e: Throwable) {
        val (errorCode, errorMessage) = e.getShimErrorResponse()
        ApiResponse.Error(errorCode, errorMessage)
    }


    /**
     * filters is forwarded unchanged to the CMS home banner request.
     */
    suspend fun getHomeBanner(filters: String?) = try {
        val response = cmsServices.getHomeBanner(filters)
        ApiResponse.Success(response)
    } catch (e: Throwable) {
        val (errorCode, errorMessage) = e.getShimErrorResponse()
        ApiResponse.Error(errorCode, errorMessage)
    }

    // Does nothing; no request is sent.
    suspend fun deleteHomeBanner(id: Int) {
    }

    /**
     * Content for the empty device state also comes from the CMS service.
     */
    suspend fun getDeviceEmptyState() = try {
        val response = cmsServices.getDeviceEmptyState()
        ApiResponse.Success(response)
    } catch (e: Throwable) {
        val (errorCode, errorMessage) = e.getShimErrorResponse()
        ApiResponse.Error(errorCode, errorMessage)
    }


    /**
     * Sends the fixed invoice type "device" positionally, with the remaining filters by name.
     */
    suspend fun getEazyCamHistoryTransaction(
        shippingStatus: String?,
        status: String?,
        msisdn: String?,
    ) = try {
        val response = apiServices.getEazyCamInvoice(
            "device",
            status = status,
            shippingStatus = shippingStatus,
            msisdn = msisdn
        )
        ApiResponse.Success(response)
    } catch (e: Throwable) {
        val (errorCode, errorMessage) = e.getShimErrorResponse()
        ApiResponse.Error(errorCode, errorMessage)
    }


    suspend fun searchEazyCamInvoice(
        deviceName: String?,
        msisdn: String?,
    ) = try {
        // Only the device name and msisdn are set; the type, status and shipping filters keep the
        // service's defaults.
        apiServices.getEazyCamInvoice(searchNameDevice = deviceName, msisdn = msisdn).let {
            ApiResponse.Success(it)
        }
    } catch (e: Throwable) {
        val (errorCode, errorMessage) = e.getShimErrorResponse()
        ApiResponse.Error(errorCode, errorMessage)
    }

    /**
     * Both values are passed by name, so their mapping does not depend on the service's parameter
     * order.
     */
    suspend fun getDetailEazyCamInvoice(
        userId: String?,
        invoiceNumber: String?,
    ) = try {
        apiServices.getDetailInvoiceDeviceEazyCam(
            userId = userId,
            invoiceNumber = invoiceNumber
        ).let {
            ApiResponse.Success(it)
        }
    } catch (e: Throwable) {
        val (errorCode, errorMessage) = e.getShimErrorResponse()
        ApiResponse.Error(errorCode, errorMessage)
    }

    /**
     * Positional call: partnerCode first, invoiceNumber second.
     */
    suspend fun updateShippingStatus(
        partnerCode: String?,
        invoiceNumber: String?,
    ) = try {
        apiServices.updateShippingStatus(partnerCode, invoiceNumber).let {
            ApiResponse.Success(it)
        }
    } catch (e: Throwable) {
        val (errorCode, errorMessage) = e.getShimErrorResponse()
        ApiResponse.Error(errorCode, errorMessage)
    }

    /**
     * Device orders are keyed by userId only.
     */
    suspend fun getOrderDevicesEazyCam(userId: String?) = try {
        apiServices.getOrderDevicesEazyCam(userId = userId).let {
            ApiResponse.Success(it)
        }
    } catch (e: Throwable) {
        val (errorCode, errorMessage) = e.getShimErrorResponse()
        ApiResponse.Error(errorCode, errorMessage)
    }

    /**
     * Cloud orders, keyed by userId in the same way as getOrderDevicesEazyCam.
     */
    suspend fun getOrdersCloudEazyCam(userId: String?) = try {
        apiServices.getOrdersCloudEazyCam(userId = userId).let {
            ApiResponse.Success(it)
        }
    } catch (e: Throwable) {
        val (errorCode, errorMessage) = e.getShimErrorResponse()
        ApiResponse.Error(errorCode, errorMessage)
    }

    /**
     * Same invoice request as getEazyCamHistoryTransaction, except that the caller chooses
     * invoiceType instead of the fixed "device".
     */
    suspend fun getDeliveredEazyCam(
        msisdn: String?,
        status: String?,
        shippingStatus: String?,
        invoiceType: String?
    ) = try {
        apiServices.getEazyCamInvoice(
            invoiceType,
            status = status,
            shippingStatus = shippingStatus,
            msisdn = msisdn
        ).let {
            ApiResponse.Success(it)
        }
    } catch (e: Throwable) {
        val (errorCode, errorMessage) = e.getShimErrorResponse()
        ApiResponse.Error(errorCode, errorMessage)
    }

    /**
     * Both the userId and msisdn filters are sent by name.
     */
    suspend fun getUnActiveCloud(userId: String?, msisdn: String?) = try {
        apiServices.getUnActiveCloud(userId = userId, msisdn = msisdn).let {
            ApiResponse.Success(it)
        }
    } catch (e: Throwable) {
        val (errorCode, errorMessage) = e.getShimErrorResponse()
        ApiResponse.Error(errorCode, errorMessage)
    }

    /**
     * Activation ties an invoice to one deviceSerial for the given userId; the reply is returned
     * whole.
     */
    suspend fun activateCloudEazyCam(
        userId: String?, invoiceNumber: String?, deviceSerial: String?
    ) = try {
        apiServices.activateCloudEazyCam(
            userId = userId,
            invoiceNumber = invoiceNumber,
            deviceSerial = deviceSerial
        ).let {
            ApiResponse.Success(it)
        }
    } catch (e: Throwable) {
        val (errorCode, errorMessage) = e.getShimErrorResponse()
        ApiResponse.Error(errorCode, errorMessage)
    }

    suspend fun getCloudEazyCamInvoice(
        invoiceType: String?, msisdn: String?
    ) = try {
        // Here the msisdn, not a userId, identifies the owner, unlike the detail calls below.
        apiServices.getInvoiceListCloudEazyCam(
            invoiceType = invoiceType, msisdn = msisdn
        ).let {
            ApiResponse.Success(it)
        }
    } catch (e: Throwable) {
        val (errorCode, errorMessage) = e.getShimErrorResponse()
        ApiResponse.Error(errorCode, errorMessage)
    }

    /**
     * Detail of one cloud invoice, wrapped whole in Success.
     */
    suspend fun getDetailInvoiceCloudEazyCam(userId: String?, invoiceNumber: String?) = try {
        // The named arguments keep the mapping correct if the service changes its parameter order.
        apiServices.getDetailInvoiceCloudEazyCam(
            userId = userId, invoiceNumber = invoiceNumber
        ).let {
            ApiResponse.Success(it)
        }
    } catch (e: Throwable) {
        val (errorCode, errorMessage) = e.getShimErrorResponse()
        ApiResponse.Error(errorCode, errorMessage)
    }

    /**
     * Detail of one device order for the given userId and invoice number.
     */
    suspend fun getDetailOrderDevicesEazyCam(userId: String?, invoiceNumber: String?) = try {
        apiServices.getDetailOrderDevicesEazyCam(
            userId = userId, invoiceNumber = invoiceNumber
        ).let {
            ApiResponse.Success(it)
        }
    } catch (e: Throwable) {
        val (errorCode, errorMessage) = e.getShimErrorResponse()
        ApiResponse.Error(errorCode, errorMessage)
    }


    /**
     * Follows the same wrap-and-map shape as the other EazyCam detail calls.
     */
    suspend fun getDetailOrdersCloudEazyCam(userId: String?, invoiceNumber: String?) = try {
        apiServices.getDetailOrdersCloudEazyCam(
            msisdn = userId, invoiceNumber = invoiceNumber
        ).let {
            ApiResponse.Success(it)
        }
    } catch (e: Throwable) {
        val (errorCode, errorMessage) = e.getShimErrorResponse()
        ApiResponse.Error(errorCode, errorMessage)
    }
}
