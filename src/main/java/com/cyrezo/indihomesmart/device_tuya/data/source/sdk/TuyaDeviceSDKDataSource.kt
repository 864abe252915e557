/*
 * Wraps Tuya SDK device calls so the rest of the app can use them from coroutines. getDeviceInfo
 * reads a device bean on the IO dispatcher. registerDevListener keeps one live device instance per
 * serial in a map and tears down the previous instance before attaching a new listener.
 * getFirmwareInfo suspends until the OTA callback fires and turns either outcome into a
 * TuyaSDKResponse.
 */
package com.cyrezo.indihomesmart.device_tuya.data.source.sdk

import com.cyrezo.indihomesmart.device_tuya.data.source.remote.TuyaSDKResponse
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IDevListener
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import com.tuya.smart.sdk.api.ITuyaDevice
import com.tuya.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class TuyaDeviceSDKDataSource {
    /**
     * Keyed by device serial, with at most one instance per serial. Within this class, entries are
     * only replaced, never dropped.
     */
    private val deviceInstances = mutableMapOf<String, ITuyaDevice>()

    suspend fun getDeviceInfo(deviceSerial: String): DeviceBean?{
        return withContext(Dispatchers.IO){
            return@withContext TuyaHomeSdk.getDataInstance().getDeviceBean(deviceSerial)
        }
    }
    fun registerDevListener(deviceSerial: String, callback: IDevListener){
        // Unregistering and destroying the earlier instance first means a repeat registration
        // replaces the old listener instead of stacking a second one.
        deviceInstances.remove(deviceSerial)?.let { previous ->
            previous.unRegisterDevListener()
            previous.onDestroy()
        }
        val device = TuyaHomeSdk.newDeviceInstance(deviceSerial)
        device.registerDevListener(callback)
        deviceInstances[deviceSerial] = device
    }

    /**
     * Suspends until exactly one of the two callbacks resumes the coroutine. SDK failures come
     * back as TuyaSDKResponse.Error values rather than thrown exceptions.
     */
    suspend fun getFirmwareInfo(deviceSerial: String) = withContext(Dispatchers.IO) {
        return@withContext suspendCancellableCoroutine<TuyaSDKResponse<List<UpgradeInfoBean>>>{ continuation ->
            TuyaHomeSdk.newOTAInstance(deviceSerial).getOtaInfo(
                object : IGetOtaInfoCallback {
                    override fun onSuccess(upgradeInfoBeans: List<UpgradeInfoBean>) {
                        continuation.resume(TuyaSDKResponse.Success(data = upgradeInfoBeans))
                    }

                    // The SDK's code and error text are passed through unchanged.
                    override fun onFailure(code: String, error: String) {
                        continuation.resume(
                            TuyaSDKResponse.Error(
                                code = code,
                                message = error
                            )
                        )
                    }
                }
            )
        }
    }
}
