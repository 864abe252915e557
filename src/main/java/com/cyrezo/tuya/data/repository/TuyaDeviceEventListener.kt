/*
 * Mirrors device events both into the repository's cameraData LiveData and into a producer scope
 * as TuyaDeviceListener events. Data point updates arrive as JSON, are parsed into a map, merged
 * into the current CameraData and posted again; online changes set isOnline the same way. When
 * cameraData holds no value, only the flow event is sent.
 */
package com.cyrezo.tuya.data.repository

import com.google.gson.Gson
import com.cyrezo.tuya.domain.model.CameraData
import com.cyrezo.tuya.domain.repository.TuyaDeviceListener
import com.tuya.smart.sdk.api.IDevListener

import kotlinx.coroutines.channels.ProducerScope

import timber.log.Timber

class TuyaDeviceEventListener(
    private val repository: CameraControlRepository,
    private val callbackFlow: ProducerScope<TuyaDeviceListener>
) : IDevListener {
    override fun onDpUpdate(devId: String?, dpStr: String?) {
        Timber.d("IPC == onDpUpdate $devId : $dpStr")
        // DataPointMapType supplies the generic map type Gson needs, so keys stay data point ids
        // and values stay untyped.
        val dpMap: MutableMap<String, Any> = Gson().fromJson<MutableMap<String, Any>>(
            dpStr,
            DataPointMapType().type
        )
        repository.cameraData.value?.let { cameraData: CameraData ->
            cameraData.update(dpMap)
            // The same object is changed in place and posted again so that LiveData observers are
            // notified.
            repository.cameraData.postValue(cameraData)
        }
        callbackFlow.trySend(TuyaDeviceListener.OnDeviceStateChanged(dpMap))
    }

    override fun onRemoved(devId: String?) {
        // do nothing
    }

    override fun onStatusChanged(devId: String?, online: Boolean) {
        Timber.d("IPC == isOnline $online")
        repository.cameraData.value?.let { cameraData: CameraData ->
            cameraData.isOnline = online
            repository.cameraData.postValue(cameraData)
        }
        // Sent whether or not cameraData held a value, so flow collectors get every status change.
        callbackFlow.trySend(TuyaDeviceListener.OnStatusChanged(online))
    }

    override fun onNetworkStatusChanged(devId: String?, status: Boolean) {
        // do nothing
    }

    /**
     * Device info updates are ignored.
     */
    override fun onDevInfoUpdate(devId: String?) {
    }

}
