/*
 * Declares the HTTP endpoints the app calls for accounts and login, orders and invoices, devices,
 * schedules, alarms, messages, energy analytics, scenarios and account sharing. It is a Retrofit
 * interface, and Retrofit generates its implementation at runtime. Every method is a suspend
 * function, so it must be called from a coroutine and returns the decoded body directly. A non-2xx
 * reply surfaces as Retrofit's HttpException rather than as a response object. Paths are relative
 * and resolve against the base URL the Retrofit instance is built with. Retrofit leaves out any
 * @Field or @Query whose value is null, so nullable arguments act as optional parameters, and
 * several request/verify pairs share one endpoint, differing only in which fields are sent.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.network

import com.cyrezo.indihomesmart.common.data.source.remote.request.CreateDeviceScheduleRequest
import com.cyrezo.indihomesmart.common.data.source.remote.request.RegisterUserRequest
import com.cyrezo.indihomesmart.common.data.source.remote.request.RenameSubDeviceRequest
import com.cyrezo.indihomesmart.common.data.source.remote.request.UnlinkGoogleDataRequest
import com.cyrezo.indihomesmart.common.data.source.remote.response.ActivateCloudEazyCamResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.AddScenarioRequest
import com.cyrezo.indihomesmart.common.data.source.remote.response.AlarmResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.BannerResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CameraListResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CancelTransactionResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CloudEazyCamResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CloudServiceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CloudStatusResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailCloudEazyCamResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailDeviceEazyCamResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailDeviceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailEazyCamCloudResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailInvoiceEazyCamResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailInvoiceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailStoreResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceInvoiceEazyCamResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceListResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceLogsResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceMessageListResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceTokenResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.EditScenarioRequest
import com.cyrezo.indihomesmart.common.data.source.remote.response.EmailOtpResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.EnergyRealtimeResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.EnergyResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.GatewayResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.HistoryListResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.IndiboxLinkResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.InvoiceListResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.InvoiceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.InvoiceStatusResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.LinkWithGoogleResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.LoginResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.MessageListResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.NotificationResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.OrdersEazyCamResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.OtpDataRegisterResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.OtpDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.PairingResultResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.PaymentMethodResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.PaymentTutorialResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductPostpaidResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProfileUserResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProviderResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ReferralCodeResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.RegisterUserResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.RequestOtpResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.SceneListResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.SendFcmResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.SetPasswordResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.SharingListResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ShippingStatusResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.StopPostpaidResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.StoreResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.TopEnergyConsumptionResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.TuyaCloudVideoResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.TuyaScheduleResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.UnActiveCloudResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.UpdateProfileResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.UserEligibilityResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.VerifyNDMainResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.VerifyOtpResponse
import com.cyrezo.indihomesmart.common.utils.DateUtils
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Only some methods take an Authorization or x-device-user header as an argument. The rest set no
 * header in this interface, so whatever credentials they carry depend on how the Retrofit client
 * is built.
 */
interface ApiServices {
    /**
     * Retrofit replaces {msisdn} with the argument, URL-encoded. The auth string is sent as the
     * whole Authorization value, and nothing here adds a scheme prefix.
     */
    @GET("users/v3/check-password/{msisdn}")
    suspend fun checkUserEligibility(
        @Header("Authorization") auth: String,
        @Path("msisdn") msisdn: String,
    ): UserEligibilityResponse

    /**
     * Uses the same {msisdn} path substitution as checkUserEligibility but passes no Authorization
     * argument.
     */
    @GET("users/v3/profile/{msisdn}")
    suspend fun getUserProfile(
        @Path("msisdn") msisdn: String
    ): ProfileUserResponse

    /**
     * Sends both the current and the new number in one form-encoded PUT, so the caller must still
     * hold the old msisdn when changing it.
     */
    @PUT("users/v3/msisdn")
    @FormUrlEncoded
    suspend fun updateMsisdn(
        @Field("msisdn") msisdn: String,
        @Field("newMsisdn") newMsisdn: String,
    ): UpdateProfileResponse

    @POST("users/v3/login/indihome-eazy")
    @FormUrlEncoded
    suspend fun loginWithPassword(
        @Field("msisdn") msisdn: String,
        @Field("password") password: String,
    ): LoginResponse

    /**
     * Every field is nullable and null ones are dropped from the form. For example,
     * updateProfile("Ani", null, null, null) sends only fullname=Ani, which lets a caller change
     * one attribute without resending the others.
     */
    @PUT("users/v3/profile")
    @FormUrlEncoded
    suspend fun updateProfile(
        @Field("fullname") name: String?,
        @Field("msisdn") msisdn: String?,
        @Field("email") email: String?,
        @Field("ndmain") ndmain: String?,
    ): UpdateProfileResponse

    /**
     * verifyByIp is optional: when it is null the form carries only ndmain and msisdn.
     */
    @PUT("users/v3/ndmain")
    @FormUrlEncoded
    suspend fun verifyIndiHomeNumber(
        @Field("ndmain") ndmain: String,
        @Field("msisdn") msisdn: String,
        @Field("verifyByIp") verifyByIp: String?,
    ): VerifyNDMainResponse

    /**
     * setPassword, requestEmailOtpWithPassword and verifyEmailOtpWithPassword all PUT the same
     * forgot-password path. They differ only in their fields: this one sends otpSignature, the
     * request variant sends email and otpType, and the verify variant adds otp.
     */
    @PUT("users/v3/forgot-password/indihome-eazy")
    @FormUrlEncoded
    suspend fun setPassword(
        @Header("Authorization") auth: String,
        @Field("msisdn") msisdn: String,
        @Field("otpSignature") otpSignature: String,
        @Field("password") password: String,
    ): SetPasswordResponse

    /**
     * Shares its POST path with verifyRegisterWithPassword. This first step carries no otp field
     * and is decoded as the generic CommonResponse.
     */
    @POST("users/v3/register/indihome-eazy")
    @FormUrlEncoded
    suspend fun requestRegisterWithPassword(
        @Field("fullname") fullname: String,
        @Field("msisdn") msisdn: String,
        @Field("otpSignature") otpSignature: String,
        @Field("password") password: String,
        @Field("confirmPassword") confirmPassword: String,
    ): CommonResponse

    /**
     * Adds otp to the registration form and decodes the reply as RegisterUserResponse. If otp is
     * left at its null default, the form sent is identical to requestRegisterWithPassword's, and
     * only the decoding differs.
     */
    @POST("users/v3/register/indihome-eazy")
    @FormUrlEncoded
    suspend fun verifyRegisterWithPassword(
        @Field("fullname") fullname: String,
        @Field("msisdn") msisdn: String,
        @Field("otpSignature") otpSignature: String,
        @Field("password") password: String,
        @Field("confirmPassword") confirmPassword: String,
        @Field("otp") otp: String? = null,
    ): RegisterUserResponse

    /**
     * Asks for an OTP in the forgot-password flow by sending email and otpType without an otp
     * field. Because password and confirmPassword are sent already at this step, the caller must
     * collect them first.
     */
    @PUT("users/v3/forgot-password/indihome-eazy")
    @FormUrlEncoded
    suspend fun requestEmailOtpWithPassword(
        @Header("Authorization") auth: String,
        @Field("msisdn") msisdn: String,
        @Field("email") email: String,
        @Field("otpType") otpType: String,
        @Field("password") password: String,
        @Field("confirmPassword") confirmPassword: String,
    ): SetPasswordResponse

    /**
     * msisdn and email both default to null, so a caller can identify the account by either one
     * and the other is omitted. otp and otpType are required, and a successful reply is decoded as
     * LoginResponse, the same type the login calls return.
     */
    @PUT("users/v3/forgot-password/indihome-eazy")
    @FormUrlEncoded
    suspend fun verifyEmailOtpWithPassword(
        @Header("Authorization") auth: String,
        @Field("msisdn") msisdn: String? = null,
        @Field("email") email: String? = null,
        @Field("otp") otp: String,
        @Field("otpType") otpType: String,
        @Field("password") password: String,
        @Field("confirmPassword") confirmPassword: String,
    ): LoginResponse

    /**
     * Posts only the msisdn and takes no header argument, unlike the login calls that pass
     * x-device-user.
     */
    @POST("users/v3/logout")
    @FormUrlEncoded
    suspend fun logoutAllDevice(
        @Field("msisdn") msisdn: String,
    ): CommonResponse

    /**
     * The first step of phone login: sends msisdn, plus otpSignature when hash is non-null. The
     * reply is typed as RequestOtpResponse with an OtpDataResponse payload.
     */
    @POST("users/v3/login/msisdn")
    @FormUrlEncoded
    suspend fun requestLoginOtp(
        @Header("x-device-user") device_user: String,
        @Field("msisdn") msisdn: String,
        @Field("otpSignature") hash: String? = null,
    ): RequestOtpResponse<OtpDataResponse>


    /**
     * The second step on the same path as requestLoginOtp. The presence of the otp field separates
     * it from the request step, and the same x-device-user value is expected on both calls.
     */
    @POST("users/v3/login/msisdn")
    @FormUrlEncoded
    suspend fun verifyLoginOtp(
        @Header("x-device-user") device_user: String,
        @Field("msisdn") msisdn: String,
        @Field("otpSignature") hash: String? = null,
        @Field("otp") otp: String,
    ): LoginResponse

    /**
     * The email counterpart of requestLoginOtp. It has the same optional hash and the same generic
     * reply type, but the identifier goes in the email field.
     */
    @POST("users/v3/login/email")
    @FormUrlEncoded
    suspend fun requestEmailOtp(
        @Header("x-device-user") device_user: String,
        @Field("email") email: String,
        @Field("otpSignature") hash: String? = null,
    ): RequestOtpResponse<OtpDataResponse>

    /**
     * The argument named msisdn is sent under the email form field, so callers pass the email
     * address here, not a phone number.
     */
    @POST("users/v3/login/email")
    @FormUrlEncoded
    suspend fun verifyLoginEmailOtp(
        @Header("x-device-user") device_user: String,
        @Field("email") msisdn: String,
        @Field("otpSignature") hash: String? = null,
        @Field("otp") otp: String,
    ): LoginResponse

    /**
     * The request half of the email OTP pair: only email is sent, so the server tells it apart
     * from verifyMailOTP by the missing otp field.
     */
    @POST("users/v3/otp/email")
    @FormUrlEncoded
    suspend fun requestMailOTP(
        @Field("email") email: String,
    ): EmailOtpResponse

    /**
     * Posts to the same path as requestMailOTP with an otp added, and both calls decode into
     * EmailOtpResponse.
     */
    @POST("users/v3/otp/email")
    @FormUrlEncoded
    suspend fun verifyMailOTP(
        @Field("email") email: String,
        @Field("otp") otp: String,
    ): EmailOtpResponse


    /**
     * Sends the push token under fcm_token together with the x-device-user header, so the token is
     * tied to that device header value.
     */
    @PUT("users/v3/fcm/token")
    @FormUrlEncoded
    suspend fun sendFcmToken(
        @Header("x-device-user") device_user: String,
        @Field("fcm_token") fcmToken: String,
    ): SendFcmResponse

    /**
     * This request step sends otpSignature and no otp. Its pair, verifyOtp, does the opposite on
     * the same path.
     */
    @POST("users/v3/otp")
    @FormUrlEncoded
    suspend fun requestOtp(
        @Field("msisdn") msisdn: String,
        @Field("otpSignature") otpSignature: String,
    ): RequestOtpResponse<OtpDataResponse>

    @POST("users/v3/register")
    suspend fun requestRegisterOtp(
        @Body request: RegisterUserRequest,
    ): RequestOtpResponse<OtpDataRegisterResponse>

    /**
     * Sends the same RegisterUserRequest body to the same path as requestRegisterOtp, but decodes
     * the reply as RegisterUserResponse instead of an OTP payload.
     */
    @POST("users/v3/register")
    suspend fun verifyRegisterOtp(
        @Body request: RegisterUserRequest,
    ): RegisterUserResponse

    /**
     * Verifies by msisdn and otp only, with no otpSignature, and returns a VerifyOtpResponse
     * rather than a login result.
     */
    @POST("users/v3/otp")
    @FormUrlEncoded
    suspend fun verifyOtp(
        @Field("msisdn") msisdn: String,
        @Field("otp") otp: String,
    ): VerifyOtpResponse

    /**
     * Both brand and type are optional query filters. When both are null the request is a bare GET
     * of the product path, and the reply is decoded into the v2 CloudServiceResponse shape.
     */
    @GET("orders/v2/product")
    suspend fun getCloudProduct(
        @Header("Authorization") auth: String,
        @Query("brand") brand: String?,
        @Query("type") type: String?,
    ): CloudServiceResponse

    /**
     * Hits the v1 product path with the same filters as getCloudProduct but decodes the reply as
     * ProductPostpaidResponse, so the two are not interchangeable.
     */
    @GET("orders/v1/product")
    suspend fun getCloudProductPostpaid(
        @Header("Authorization") auth: String,
        @Query("brand") brand: String?,
        @Query("type") type: String?,
    ): ProductPostpaidResponse

    /**
     * Every form field is nullable and dropped when null. For example, passing a null referralCode
     * sends only indihomeNumber, deviceSerial and productCode.
     */
    @FormUrlEncoded
    @POST("orders/v1/invoice/postpaid/indihome")
    suspend fun createInvoicePostpaid(
        @Header("Authorization") auth: String,
        @Field("indihomeNumber") indihomeNumber: String?,
        @Field("deviceSerial") deviceSerial: String?,
        @Field("productCode") productCode: String?,
        @Field("referralCode") referralCode: String?,
    ): InvoiceResponse

    /**
     * Retrofit turns non-string fields into text with toString, so productId 12 is sent as "12"
     * and resetPackageConfirmation true as "true". A null for either is omitted from the form.
     */
    @FormUrlEncoded
    @POST("orders/v1/invoice")
    suspend fun createInvoice(
        @Field("msisdn") msisdn: String?,
        @Field("deviceSerial") deviceSerial: String?,
        @Field("productId") productId: Int?,
        @Field("paymentMethod") paymentMethod: String?,
        @Field("resetPackageConfirmation") resetPackageConfirmation: Boolean?,
        @Field("referralCode") referralCode: String?,
    ): InvoiceResponse

    /**
     * Creates an invoice from a voucher code instead of a product id, and decodes into the same
     * InvoiceResponse as createInvoice.
     */
    @FormUrlEncoded
    @POST("orders/v1/invoice/voucher")
    suspend fun createInvoiceByVoucher(
        @Field("msisdn") msisdn: String?,
        @Field("deviceSerial") deviceSerial: String?,
        @Field("voucherCode") voucherCode: String?,
    ): InvoiceResponse

    /**
     * getInvoiceList, getDetailInVoice, getInvoiceListCloudEazyCam and getEazyCamInvoice all GET
     * orders/v1/invoice and differ only in their query parameters and the type the reply is
     * decoded into.
     */
    @GET("orders/v1/invoice")
    suspend fun getInvoiceList(
        @Query("msisdn") msisdn: String?,
    ): InvoiceListResponse

    /**
     * Uses DELETE with query parameters rather than a body; a null invoiceNumber is simply left
     * out of the query.
     */
    @DELETE("orders/v1/invoice")
    suspend fun cancelTransaction(
        @Query("msisdn") msisdn: String?,
        @Query("invoiceNumber") invoiceNumber: String?,
    ): CancelTransactionResponse

    /**
     * Differs from getInvoiceList only by the invoiceNumber query. If invoiceNumber is null, this
     * sends exactly the list request but decodes the reply as DetailInvoiceResponse.
     */
    @GET("orders/v1/invoice")
    suspend fun getDetailInVoice(
        @Query("msisdn") msisdn: String?,
        @Query("invoiceNumber") invoiceNumber: String?,
    ): DetailInvoiceResponse

    /**
     * Form-encoded PUT of partnerCode and invoiceNumber; null values are left out of the form.
     */
    @PUT("orders/v2/shipping/status-by-user")
    @FormUrlEncoded
    suspend fun updateShippingStatus(
        @Field("partnerCode") partnerCode: String?,
        @Field("invoiceNumber") invoiceNumber: String?,
    ): ShippingStatusResponse

    /**
     * Checks payment status with a POST carrying msisdn and invoiceNumber as form fields rather
     * than a GET with a query.
     */
    @FormUrlEncoded
    @POST("orders/v1/payment/status")
    suspend fun checkPaymentStatus(
        @Field("msisdn") msisdn: String?,
        @Field("invoiceNumber") invoiceNumber: String?,
    ): InvoiceStatusResponse

    @GET("orders/v1/payment/method")
    suspend fun getPaymentMethod(
        @Header("Authorization") auth: String,
    ): PaymentMethodResponse

    /**
     * channelName is an optional query; when it is null the request carries only the Authorization
     * header.
     */
    @GET("orders/v1/payment/tutorial")
    suspend fun getPaymentTutorial(
        @Header("Authorization") auth: String,
        @Query("channelName") channelName: String?,
    ): PaymentTutorialResponse

    @GET("orders/v1/product/store/filter")
    suspend fun getProvider(
        @Header("Authorization") auth: String,
    ): ProviderResponse

    /**
     * The store argument is sent under the query name brand, and the same mapping is used in
     * getDevicesByStore.
     */
    @GET("orders/v1/product/store")
    suspend fun getStores(
        @Header("Authorization") auth: String,
        @Query("brand") store: String?,
    ): StoreResponse

    /**
     * id is a non-null Int, so it is always sent, for example id=7 for 7.
     */
    @GET("orders/v1/product/store/id")
    suspend fun getStoreById(
        @Header("Authorization") auth: String,
        @Query("id") id: Int,
    ): DetailStoreResponse

    @GET("orders/v1/product/device")
    suspend fun getDevicesByStore(
        @Header("Authorization") auth: String,
        @Query("brand") store: String?,
    ): DeviceResponse

    @GET("orders/v1/product/device/id")
    suspend fun getDevicesById(
        @Header("Authorization") auth: String,
        @Query("id") id: Int,
    ): DetailDeviceResponse

    /**
     * The Boolean is written as "true" or "false" in the query, and a null screenName is dropped.
     */
    @GET("users/v1/banner")
    suspend fun getBanner(
        @Header("Authorization") auth: String,
        @Query("isActive") isActive: Boolean,
        @Query("screenName") screenName: String?,
    ): BannerResponse

    /**
     * getDevices and getDeviceBySerial share this path. This form sends no filter, while the other
     * adds deviceSerial.
     */
    @GET("devices/v3/sensor")
    suspend fun getDevices(): DeviceListResponse

    @GET("devices/v3/token")
    suspend fun getUserDeviceToken(): DeviceTokenResponse

    @GET("devices/v3/camera")
    suspend fun getCameras(): CameraListResponse

    /**
     * Adds deviceSerial as a query filter on the sensor path and decodes into the same
     * DeviceListResponse as getDevices.
     */
    @GET("devices/v3/sensor")
    suspend fun getDeviceBySerial(
        @Query("deviceSerial") deviceSerial: String,
    ): DeviceListResponse

    /**
     * Filters the camera path by serial but decodes the reply as DeviceListResponse, not as the
     * CameraListResponse that getCameras uses.
     */
    @GET("devices/v3/camera")
    suspend fun getCameraBySerial(
        @Query("deviceSerial") deviceSerial: String,
    ): DeviceListResponse

    /**
     * brand defaults to "tuya" at the call site, so callers that omit it send brand=tuya along
     * with ndmain and deviceSerial.
     */
    @DELETE("devices/v3/device")
    suspend fun deleteTuyaDevice(
        @Query("ndmain") ndmain: String,
        @Query("deviceSerial") deviceSerial: String,
        @Query("brand") brand: String = "tuya",
    ): CommonResponse

    /**
     * The optional device attributes default to null and are omitted when unset. A call with only
     * ndmain and deviceSerial therefore sends those two plus brand=tuya.
     */
    @PUT("devices/v3/device")
    @FormUrlEncoded
    suspend fun updateTuyaDevice(
        @Field("ndmain") ndmain: String,
        @Field("deviceSerial") deviceSerial: String,
        @Field("device_brand") deviceBrand: String? = null,
        @Field("device_name") deviceName: String? = null,
        @Field("disable_notification") disableNotification: String? = null,
        @Field("referralCode") referralCode: String? = null,
        @Field("brand") brand: String = "tuya",
    ): CommonResponse

    /**
     * createDeviceSchedule and updateDeviceSchedule post the same CreateDeviceScheduleRequest body
     * to one path, differing only in POST versus PUT.
     */
    @POST("devices/v3/device/schedule")
    suspend fun createDeviceSchedule(
        @Body body: CreateDeviceScheduleRequest,
    ): CommonResponse

    /**
     * A schedule is addressed by msisdn, deviceSerial, category and group_id together, and the
     * same four keys appear in updateDeviceScheduleStatus.
     */
    @DELETE("devices/v3/device/schedule")
    suspend fun deleteDeviceSchedule(
        @Query("msisdn") msisdn: String,
        @Query("deviceSerial") deviceSerial: String,
        @Query("category") category: String,
        @Query("group_id") groupId: String,
        @Query("brand") brand: String = "tuya",
    ): CommonResponse

    @PUT("devices/v3/device/schedule")
    suspend fun updateDeviceSchedule(
        @Body body: CreateDeviceScheduleRequest,
    ): CommonResponse

    /**
     * Changes only the status of the schedule named by the four key fields, sent as form fields,
     * with brand defaulting to "tuya".
     */
    @PUT("devices/v3/device/schedule/status")
    @FormUrlEncoded
    suspend fun updateDeviceScheduleStatus(
        @Field("msisdn") msisdn: String,
        @Field("deviceSerial") deviceSerial: String,
        @Field("category") category: String,
        @Field("group_id") groupId: String,
        @Field("status") status: String,
        @Field("brand") brand: String = "tuya",
    ): CommonResponse

    /**
     * deviceSerial is optional; when it is null, the GET has no query at all.
     */
    @GET("devices/v3/gateway")
    suspend fun getGatewayList(
        @Query("deviceSerial") deviceSerial: String?,
    ): GatewayResponse

    /**
     * Reads schedules for one functionCode on one device; all four queries are always sent because
     * none is nullable.
     */
    @GET("devices/v3/device/schedule")
    suspend fun getDeviceSchedule(
        @Query("msisdn") msisdn: String,
        @Query("deviceSerial") deviceSerial: String,
        @Query("functionCode") functionCode: String,
        @Query("brand") brand: String = "tuya",
    ): TuyaScheduleResponse

    /**
     * With encoded = true Retrofit does not escape the names or values, and each list element
     * repeats the key. For example, eventId of ["a","b"] yields event_id[]=a&event_id[]=b with
     * literal brackets, and an empty list adds nothing. Values with reserved characters must be
     * encoded by the caller.
     */
    @GET("devices/v3/device/logs")
    suspend fun getDeviceLogs(
        @Query("brand") brand: String,
        @Query("msisdn") msisdn: String,
        @Query("deviceSerial") deviceSerial: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query(value = "event_id[]", encoded = true) eventId: List<String>,
        @Query(value = "event_code[]", encoded = true) code: List<String>,
    ): DeviceLogsResponse

    /**
     * getNotification, getPageNotification and getDeviceMessage all GET devices/v3/alarm. This one
     * filters by a single alarmId and sends no query when the id is null.
     */
    @GET("devices/v3/alarm")
    suspend fun getNotification(
        @Query("alarmId") alarmId: String?,
    ): NotificationResponse

    /**
     * Every filter defaults to null and is dropped. timezoneDate is always sent because its
     * default calls DateUtils.getTimeZoneOffset() afresh on each call that omits it, so it
     * reflects the device zone at that moment.
     */
    @GET("devices/v3/alarm")
    suspend fun getPageNotification(
        @Query("deviceSerial") deviceSerial: String? = null,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null,
        @Query("startDate") startDate: String? = null,
        @Query("endDate") endDate: String? = null,
        @Query("alarmType") alarmType: String? = null,
        @Query("timezoneDate") timezone: String = DateUtils.getTimeZoneOffset(),
    ): NotificationResponse

    /**
     * Each map entry becomes one query parameter, which lets callers build arbitrary filter sets.
     * The reply is decoded as DeviceMessageListResponse, unlike the other alarm reads.
     */
    @GET("devices/v3/alarm")
    suspend fun getDeviceMessage(
        @QueryMap parameter: Map<String, String>,
    ): DeviceMessageListResponse

    /**
     * Posts to the v1 alarm path with every field required and non-null, so all seven form fields
     * are always present.
     */
    @FormUrlEncoded
    @POST("devices/v1/alarm")
    suspend fun createNotification(
        @Field("brand") brand: String,
        @Field("deviceId") deviceId: String,
        @Field("devSerial") devSerial: String,
        @Field("channelName") name: String,
        @Field("picture_url") pictureUrl: String,
        @Field("picture_id") pictureId: String,
        @Field("alarmType") alarmType: String,
    ): AlarmResponse

    /**
     * The messageIds argument is sent under the field name alarmId, and isRead is sent as an
     * integer text such as "1".
     */
    @PUT("devices/v3/alarm")
    @FormUrlEncoded
    suspend fun updateDeviceMessage(
        @Field("alarmId") messageIds: String,
        @Field("isread") isRead: Int,
    ): CommonResponse

    @DELETE("devices/v3/alarm")
    suspend fun deleteDeviceMessage(
        @Query("alarmId") alarmId: String,
    ): CommonResponse

    /**
     * commands is a single form string, passed on as given, so the caller must serialize the
     * command set before calling.
     */
    @POST("devices/v3/device/control")
    @FormUrlEncoded
    suspend fun createDeviceControl(
        @Field("ndmain") ndmain: String,
        @Field("deviceSerial") deviceSerial: String,
        @Field("commands") commands: String,
        @Field("brand") brand: String = "tuya",
    ): CommonResponse

    /**
     * Besides brand defaulting to "tuya", cloud_location defaults to "public". An add call with
     * only the five required arguments therefore sends seven fields.
     */
    @POST("devices/v3/device")
    @FormUrlEncoded
    suspend fun addTuyaDevice(
        @Field("ndmain") ndmain: String,
        @Field("deviceSerial") deviceSerial: String,
        @Field("device_brand") deviceBrand: String,
        @Field("device_name") deviceName: String,
        @Field("device_category") deviceCategory: String,
        @Field("brand") brand: String = "tuya",
        @Field("cloud_location") cloudLocation: String = "public",
    ): CommonResponse

    /**
     * activity is marked encoded, so Retrofit sends it verbatim, and any reserved characters in it
     * must already be percent-encoded by the caller.
     */
    @GET("users/v3/activities")
    suspend fun getUserHistory(
        @Query("userId") userId: String,
        @Query(value = "activity", encoded = true) activity: String,
    ): HistoryListResponse

    /**
     * All filters come from the map, one query parameter per entry, just as in getDeviceMessage on
     * the alarm path.
     */
    @GET("users/v3/messages")
    suspend fun getMessage(
        @QueryMap parameter: Map<String, String>,
    ): MessageListResponse

    /**
     * messageIds goes into a single messageId query value, so several ids have to be combined by
     * the caller into one string.
     */
    @DELETE("users/v3/messages")
    suspend fun deleteMessage(
        @Query("msisdn") msisdn: String,
        @Query("messageId") messageIds: String,
    ): CommonResponse

    /**
     * Marks the messages in messageId as read or unread via the integer isread field, mirroring
     * updateDeviceMessage on the alarm path.
     */
    @PUT("users/v3/messages")
    @FormUrlEncoded
    suspend fun updateMessage(
        @Field("msisdn") msisdn: String,
        @Field("messageId") messageIds: String,
        @Field("isread") isRead: Int,
    ): CommonResponse

    /**
     * Sends a JSON body via the configured converter rather than form fields, even though it
     * targets the device function path.
     */
    @PUT("devices/v3/device/function")
    suspend fun renameTuyaSubDevice(
        @Body body: RenameSubDeviceRequest,
    ): CommonResponse

    @GET("tuya/v1/devices/pairing-result")
    suspend fun getPairingResult(
        @Header("Authorization") auth: String,
        @Query("ndmain") ndmain: String,
        @Query("pairingToken") pairingToken: String,
    ): PairingResultResponse

    /**
     * The Long timestamps are written as decimal text, and a null msisdn or deviceSerial is
     * dropped from the query.
     */
    @GET("tuya/v2/camera/cloud-video/list")
    suspend fun getVideoCloud(
        @Header("Authorization") auth: String,
        @Query("msisdn") msisdn: String?,
        @Query("deviceSerial") deviceSerial: String?,
        @Query("startTimestamp") startTimestamp: Long,
        @Query("endTimestamp") endTimestamp: Long,
    ): TuyaCloudVideoResponse

    /**
     * The four energy-consumption methods share one path and differ by whether deviceSerial is
     * sent and by the isMonthly default. This daily per-device form sends isMonthly=false unless
     * overridden.
     */
    @GET("analytics/v2/device/energy-consumption")
    suspend fun getDailyEnergyConsumption(
        @Header("Authorization") auth: String,
        @Query("deviceSerial") deviceSerial: String,
        @Query("ndmain") ndmain: String?,
        @Query("isMonthly") isMonthly: Boolean = false,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
    ): EnergyResponse

    /**
     * Omits deviceSerial entirely, so the query covers ndmain as a whole, and sends
     * isMonthly=false by default.
     */
    @GET("analytics/v2/device/energy-consumption")
    suspend fun getAllDailyEnergyConsumption(
        @Header("Authorization") auth: String,
        @Query("ndmain") ndmain: String?,
        @Query("isMonthly") isMonthly: Boolean = false,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
    ): EnergyResponse

    /**
     * Uses a separate realtime path with no date range, and both deviceSerial and ndmain are
     * optional.
     */
    @GET("analytics/v2/device/energy-consumption-realtime")
    suspend fun getRealtimeEnergyConsumption(
        @Header("Authorization") auth: String,
        @Query("deviceSerial") deviceSerial: String?,
        @Query("ndmain") ndmain: String?,
    ): EnergyRealtimeResponse

    /**
     * Identical to getDailyEnergyConsumption except that isMonthly defaults to true, so the only
     * difference on the wire is isMonthly=true.
     */
    @GET("analytics/v2/device/energy-consumption")
    suspend fun getMonthlyEnergyConsumption(
        @Header("Authorization") auth: String,
        @Query("deviceSerial") deviceSerial: String,
        @Query("ndmain") ndmain: String?,
        @Query("isMonthly") isMonthly: Boolean = true,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
    ): EnergyResponse

    /**
     * The all-device monthly form: it has no deviceSerial query and isMonthly defaults to true.
     */
    @GET("analytics/v2/device/energy-consumption")
    suspend fun getAllMonthlyEnergyConsumption(
        @Header("Authorization") auth: String,
        @Query("ndmain") ndmain: String?,
        @Query("isMonthly") isMonthly: Boolean = true,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
    ): EnergyResponse

    /**
     * Takes no isMonthly flag; the range comes only from startDate and endDate, either of which is
     * dropped when null.
     */
    @GET("analytics/v2/device/energy-consumption-topthree")
    suspend fun getTopThreeEnergyConsumption(
        @Header("Authorization") auth: String,
        @Query("ndmain") ndmain: String?,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
    ): TopEnergyConsumptionResponse

    /**
     * Unlinking sends a JSON body, while linkWithGoogle sends form fields; both decode into
     * LinkWithGoogleResponse.
     */
    @POST("users/v1/unlink-account/google")
    suspend fun unlinkWithGoogle(
        @Body request: UnlinkGoogleDataRequest,
    ): LinkWithGoogleResponse

    @FormUrlEncoded
    @POST("users/v1/link-account/google")
    suspend fun linkWithGoogle(
        @Field("msisdn") msisdn: String,
        @Field("googleEmail") googleEmail: String,
        @Field("googleId") googleId: String,
    ): LinkWithGoogleResponse

    /**
     * Links by msisdn and the scanned qr_code, and either one is omitted when null.
     */
    @FormUrlEncoded
    @POST("users/v3/link-account/android-tv")
    suspend fun linkToIndibox(
        @Field("msisdn") msisdn: String?,
        @Field("qr_code") qr_code: String?,
    ): IndiboxLinkResponse

    /**
     * Ratings are nullable Ints, so a comment-only submission sends just the comment field.
     */
    @FormUrlEncoded
    @PUT("users/v3/feedback")
    suspend fun sendFeedback(
        @Field("appRating") rating: Int?,
        @Field("comment") comment: String?,
        @Field("npsRating") npsRating: Int?,
    ): CommonResponse

    /**
     * Reading and activating unactivated cloud invoices use the same path, with GET to list and
     * PUT with invoiceNumber and deviceSerial to activate.
     */
    @GET("orders/v1/invoice/unactivated-cloud")
    suspend fun getUnActiveCloud(
        @Query("userId") userId: String?,
        @Query("msisdn") msisdn: String?,
    ): UnActiveCloudResponse

    @FormUrlEncoded
    @PUT("orders/v1/invoice/unactivated-cloud")
    suspend fun activateCloudEazyCam(
        @Field("userId") userId: String?,
        @Field("invoiceNumber") invoiceNumber: String?,
        @Field("deviceSerial") deviceSerial: String?,
    ): ActivateCloudEazyCamResponse

    @GET("devices/v1/sensor/user-sharing")
    suspend fun getSharedSensor(
        @Query("username") username: String?,
    ): DeviceListResponse

    @GET("devices/v1/camera/user-sharing")
    suspend fun getSharedCamera(
        @Query("username") username: String?,
    ): CameraListResponse

    /**
     * scenario_id defaults to null and is then left out, so the request carries only ndmain; a
     * non-null id adds it as a filter.
     */
    @GET("devices/v1/scenario")
    suspend fun getScenario(
        @Query("ndmain") ndmain: String?,
        @Query("scenario_id") scenario_id: Int? = null,
    ): SceneListResponse

    @POST("devices/v1/scenario")
    suspend fun addScenario(
        @Body scene: AddScenarioRequest?,
    ): CommonResponse

    /**
     * The same non-null requirement as addScenario applies, and an EditScenarioRequest is sent as
     * JSON via PUT.
     */
    @PUT("devices/v1/scenario")
    suspend fun updateScenario(
        @Body scene: EditScenarioRequest?,
    ): CommonResponse

    /**
     * scenario_id is a non-null Int, so it is always present, while ndmain and status are dropped
     * when null.
     */
    @PUT("devices/v1/scenario/status")
    @FormUrlEncoded
    suspend fun activateScenario(
        @Field("ndmain") ndmain: String?,
        @Field("scenario_id") scenario_id: Int,
        @Field("status") status: String?,
    ): CommonResponse

    @DELETE("devices/v1/scenario")
    suspend fun deleteScenario(
        @Query("ndmain") ndmain: String?,
        @Query("scenario_id") scenario_id: Int,
    ): CommonResponse

    /**
     * Uses the same postpaid path as createInvoicePostpaid, but with DELETE and query parameters,
     * adding a reason.
     */
    @DELETE("orders/v1/invoice/postpaid/indihome")
    suspend fun unsubscribeCloud(
        @Query("indihomeNumber") indihomeNumber: String?,
        @Query("deviceSerial") deviceSerial: String?,
        @Query("reason") reason: String?,
    ): StopPostpaidResponse

    /**
     * The cloud-rent and device-rent order lists take only a userId and decode into the same
     * OrdersEazyCamResponse type.
     */
    @GET("orders/v1/invoice/list/cloud-rent")
    suspend fun getOrdersCloudEazyCam(
        @Query("userId") userId: String?,
    ): OrdersEazyCamResponse

    @GET("orders/v1/invoice/list/device-rent")
    suspend fun getOrderDevicesEazyCam(
        @Query("userId") userId: String?,
    ): OrdersEazyCamResponse

    /**
     * The argument named msisdn is sent under the userId query, so callers pass a user id here.
     * invoiceNumber defaults to null and is then omitted.
     */
    @GET("orders/v1/invoice/detail/cloud-rent")
    suspend fun getDetailOrdersCloudEazyCam(
        @Query("userId") msisdn: String?,
        @Query("invoiceNumber") invoiceNumber: String? = null,
    ): DetailCloudEazyCamResponse

    @GET("orders/v1/invoice/detail/device-rent")
    suspend fun getDetailOrderDevicesEazyCam(
        @Query("userId") userId: String?,
        @Query("invoiceNumber") invoiceNumber: String? = null,
    ): DetailDeviceEazyCamResponse

    /**
     * Shares orders/v1/invoice with getInvoiceList; the extra invoiceType filter is dropped when
     * left at null, and the reply is decoded as CloudEazyCamResponse.
     */
    @GET("orders/v1/invoice")
    suspend fun getInvoiceListCloudEazyCam(
        @Query("invoiceType") invoiceType: String? = null,
        @Query("msisdn") msisdn: String?,
    ): CloudEazyCamResponse

    /**
     * getDetailInvoiceCloudEazyCam and getDetailInvoiceDeviceEazyCam send the same queries to one
     * path and differ only in the response type they decode into.
     */
    @GET("orders/v1/invoice/detail")
    suspend fun getDetailInvoiceCloudEazyCam(
        @Query("userId") userId: String?,
        @Query("invoiceNumber") invoiceNumber: String?,
    ): DetailEazyCamCloudResponse

    /**
     * Every filter but msisdn defaults to null and is left out. A call with just msisdn therefore
     * sends only that one query parameter.
     */
    @GET("orders/v1/invoice")
    suspend fun getEazyCamInvoice(
        @Query("invoiceType") invoiceType: String? = null,
        @Query("shippingStatus") shippingStatus: String? = null,
        @Query("status") status: String? = null,
        @Query("searchNameDevice") searchNameDevice: String? = null,
        @Query("statusDelivery") statusDelivery: String? = null,
        @Query("msisdn") msisdn: String?,
    ): DeviceInvoiceEazyCamResponse

    @GET("orders/v1/invoice/detail")
    suspend fun getDetailInvoiceDeviceEazyCam(
        @Query("userId") userId: String?,
        @Query("invoiceNumber") invoiceNumber: String?,
    ): DetailInvoiceEazyCamResponse

    @GET("devices/v3/device/cloud/status")
    suspend fun getCloudActivation(
        @Query("brand") brand: String?,
        @Query("deviceSerial") deviceSerial: String?,
    ): CloudStatusResponse

    /**
     * The referral code goes in the query string; a null code sends a request with no referralCode
     * parameter.
     */
    @GET("users/v1/referral/validate")
    suspend fun validateReferral(
        @Header("Authorization") auth: String,
        @Query("referralCode") referralCode: String?,
    ): ReferralCodeResponse

    /**
     * Account sharing uses one path, users/v1/user-sharing, for list, edit, create and delete,
     * chosen by HTTP method.
     */
    @GET("users/v1/user-sharing")
    suspend fun getAccountSharing(): SharingListResponse

    /**
     * password and device_privilege default to null and are omitted, so an edit can change only
     * relationName for a given username.
     */
    @FormUrlEncoded
    @PUT("users/v1/user-sharing")
    suspend fun editSharingAccount(
        @Field("username") username: String,
        @Field("password") password: String? = null,
        @Field("device_privilege") device_privilege: String? = null,
        @Field("relationName") relationName: String,
    ): CommonResponse

    /**
     * Creation requires all four fields, unlike editSharingAccount, where password and
     * device_privilege may be left out.
     */
    @FormUrlEncoded
    @POST("users/v1/user-sharing")
    suspend fun createSharingAccount(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("device_privilege") device_privilege: String,
        @Field("relationName") relationName: String,
    ): CommonResponse

    /**
     * The shared account is addressed by username alone in the query string.
     */
    @DELETE("users/v1/user-sharing")
    suspend fun deleteSharingAccount(
        @Query("username") username: String,
    ): CommonResponse

    /**
     * Logs a shared account in with username and password on a v1 path, sending the same
     * x-device-user header the other login calls use.
     */
    @FormUrlEncoded
    @POST("users/v1/login/user-sharing")
    suspend fun loginByUsername(
        @Header("x-device-user") device_user: String,
        @Field("username") username: String,
        @Field("password") password: String,
    ): LoginResponse

    /**
     * Google login sends the Google email and id as form fields, plus the x-device-user header.
     */
    @FormUrlEncoded
    @POST("users/v3/login/google")
    suspend fun loginWithGoogle(
        @Header("x-device-user") device_user: String,
        @Field("googleEmail") googleEmail: String,
        @Field("googleId") googleId: String,
    ): LoginResponse

    /**
     * The only login done as a GET. The code is passed as a query value and encoded by Retrofit,
     * and no device header is sent.
     */
    @GET("users/v3/login/myindihome-oauth")
    suspend fun loginWithMyIndiHome(
        @Query("code") code: String,
    ): LoginResponse
}
