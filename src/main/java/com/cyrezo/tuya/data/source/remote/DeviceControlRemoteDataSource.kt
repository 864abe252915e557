/*
 * Wraps calls to the injected ApiServices in ApiResponse results for registering, deleting,
 * controlling, looking up and logging devices. Most methods turn null string or list arguments
 * into empty ones before the call and return Success with the service result. Any Throwable thrown
 * during the call becomes Error, built from the code and message pair that getShimErrorResponse
 * returns. The two lookups also return Error when the reply is unsuccessful or has no data.
 */
package com.cyrezo.tuya.data.source.remote

import com.google.gson.Gson
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiResponse
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiServices
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceListResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceLogsResponse
import com.cyrezo.indihomesmart.common.domain.model.Commands
import com.cyrezo.indihomesmart.common.utils.getShimErrorResponse

/**
 * Holds no state besides apiServices, so its methods are independent and can be called in any
 * order.
 */
class DeviceControlRemoteDataSource(private val apiServices: ApiServices) {

    /**
     * Only msisdn and deviceSerial are defaulted to empty strings; brand, name and the two
     * optional flags are passed through as given, so omitting disableNotification and referralCode
     * sends null for both.
     */
    suspend fun updateTuya(
        msisdn: String?,
        deviceSerial: String?,
        deviceBrand: String?,
        deviceName: String?,
        disableNotification: String? = null,
        referralCode: String? = null
    ) = try {
        ApiResponse.Success(
            apiServices.updateTuyaDevice(
                ndmain = msisdn.orEmpty(),
                deviceSerial = deviceSerial.orEmpty(),
                deviceBrand = deviceBrand,
                deviceName = deviceName,
                disableNotification = disableNotification,
                referralCode = referralCode
            )
        )
    } catch (t: Throwable) {
        // The pair's first element becomes the error code and its second the message, the same
        // mapping every catch block here uses.
        val errorPair = t.getShimErrorResponse()
        ApiResponse.Error(errorPair.first, errorPair.second)
    }

    suspend fun deleteTuya(msisdn: String?, deviceSerial: String?) = try {
        ApiResponse.Success(
            apiServices.deleteTuyaDevice(
                ndmain = msisdn.orEmpty(),
                deviceSerial = deviceSerial.orEmpty(),

                )
        )
    } catch (t: Throwable) {
        val errorPair = t.getShimErrorResponse()

        ApiResponse.Error(errorPair.first, errorPair.second)

    }

    suspend fun createDeviceControl(
        ndmain: String?,
        deviceSerial: String?,
        commands: List<Commands>?
    ): ApiResponse<CommonResponse> {
        return try {
            // Serializes the command list into a single JSON string with a fresh Gson per call; a
            // failure here is caught by the same catch as the network call.
            val commandJson = Gson().toJson(commands)
            ApiResponse.Success(
                apiServices.createDeviceControl(
                    ndmain = ndmain.orEmpty(),
                    deviceSerial = deviceSerial.orEmpty(),
                    commands = commandJson
                )
            )
        } catch (t: Throwable) {
            val errorPair = t.getShimErrorResponse()
            ApiResponse.Error(errorPair.first, errorPair.second)
        }
    }

    suspend fun getCameraById(id: String?) = try {
        val response = apiServices.getCameraBySerial(id.orEmpty())
        // Both checks are needed: a reply with success true but an empty data list still yields
        // Error with the reply's own code and message. When data holds two cameras, only the first
        // is returned.
        if (response.success && response.data.isNotEmpty()) {
            ApiResponse.Success(response.data.first())
        } else {
            ApiResponse.Error(response.code, response.message)
        }
    } catch (t: Throwable) {
        val errorPair = t.getShimErrorResponse()
        ApiResponse.Error(errorPair.first, errorPair.second)

    }

    /**
     * Applies the same success-and-non-empty rule as getCameraById, but through getDeviceBySerial.
     */
    suspend fun getDeviceById(id: String?) = try {
        val response = apiServices.getDeviceBySerial(id.orEmpty())
        if (response.success && response.data.isNotEmpty()) {
            ApiResponse.Success(response.data.first())
        } else {
            ApiResponse.Error(response.code, response.message)
        }
    } catch (t: Throwable) {
        val errorPair = t.getShimErrorResponse()
        ApiResponse.Error(errorPair.first, errorPair.second)
    }

    suspend fun getDeviceLogs(
        brand: String?,
        msisdn: String?,
        deviceSerial: String?,
        startDate: String?,
        endDate: String?,
        eventId: List<String>?,
        code: List<String>?
    ) = try {
        // Arguments are positional, so their order must match the service method's parameters;
        // null eventId or code lists are sent as empty lists.
        ApiResponse.Success(
            apiServices.getDeviceLogs(
                brand.orEmpty(),
                msisdn.orEmpty(),
                deviceSerial.orEmpty(),
                startDate.orEmpty(),
                endDate.orEmpty(),
                eventId.orEmpty(),
                code.orEmpty()
            )
        )
    } catch (t: Throwable) {
        val errorPair = t.getShimErrorResponse()
        ApiResponse.Error(errorPair.first, errorPair.second)
    }

}
