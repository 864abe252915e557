/*
 * Exposes Tuya home-manager operations as suspend functions: creating a home, listing homes and
 * loading one home's detail. Each function starts an SDK request and waits in
 * suspendCancellableCoroutine until that request's callback resumes it. Success and error both
 * resume normally as TuyaSDKResponse, so callers branch on the result type instead of catching
 * exceptions. Unlike the device source, these functions switch no dispatcher and start the request
 * from the caller's context.
 */
package com.cyrezo.indihomesmart.device_tuya.data.source.sdk

import com.cyrezo.indihomesmart.device_tuya.data.source.remote.TuyaSDKResponse
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class TuyaHomeSDKDataSource {

    /**
     * Arguments are forwarded in the order name, lon, lat, geoName, room, so longitude comes
     * before latitude.
     */
    suspend fun createHome(
        name: String,
        lon: Double,
        lat: Double,
        geoName: String,
        room: List<String>
    ) = suspendCancellableCoroutine<TuyaSDKResponse<HomeBean>> {
        TuyaHomeSdk.getHomeManagerInstance().createHome(
            name,
            lon,
            lat,
            geoName,
            room,
            object : ITuyaHomeResultCallback {
                override fun onSuccess(bean: HomeBean) {
                    it.resume(TuyaSDKResponse.Success(data = bean))
                }

                // A failed creation resumes with the SDK's code and message unchanged, wrapped in
                // Error.
                override fun onError(errorCode: String, errorMsg: String) {
                    it.resume(TuyaSDKResponse.Error(code = errorCode, message = errorMsg))
                }
            }
        )
    }

    /**
     * The list is wrapped as returned, so an empty list still arrives as Success, not Error.
     */
    suspend fun queryHomeList() = suspendCancellableCoroutine<TuyaSDKResponse<List<HomeBean>>>{
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(object : ITuyaGetHomeListCallback {
            override fun onSuccess(homeBeans: List<HomeBean>) {
                it.resume(TuyaSDKResponse.Success(data = homeBeans))
            }

            override fun onError(errorCode: String, error: String) {
                it.resume(TuyaSDKResponse.Error(code = errorCode, message = error))
            }
        })
    }

    /**
     * A new home instance is built for homeId on every call; unlike device instances, it is not
     * cached.
     */
    suspend fun getHomeDetail(homeId: Long) = suspendCancellableCoroutine<TuyaSDKResponse<HomeBean>>{
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(object : ITuyaHomeResultCallback {
            override fun onSuccess(bean: HomeBean) {
                it.resume(TuyaSDKResponse.Success(data = bean))
            }

            override fun onError(errorCode: String, errorMsg: String) {
                it.resume(TuyaSDKResponse.Error(code = errorCode, message = errorMsg))
            }
        })
    }
}
