/*
 * Publish callback for the siren that reports each outcome to a producer channel. On success it
 * may publish the siren switch data point with the constructor's isOn value, passing itself as the
 * callback. That second publish calls onSuccess or onError again.
 */
package com.cyrezo.tuya.data.repository

import com.google.gson.Gson
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.DPID_SIREN_SWITCH
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber

class SirenResultListener(
    private val scope: ProducerScope<Resource<String>>,
    private val repository: CameraControlRepository,
    private val isOn: Boolean
) : IResultCallback {
    override fun onSuccess() {
        Timber.d("IPC == alarm success")
        scope.trySend(Resource.Success("Success"))
        // Only an exact true passes, so a null or false flag skips the republish.
        if (repository.isSirenOn == true) {
            // dp 159 carries the siren state
            val requestJson = Gson().toJson(mapOf(DPID_SIREN_SWITCH to isOn))
            repository.mTuyaDevice?.publishDps(
                requestJson,
                TYDevicePublishModeEnum.TYDevicePublishModeAuto,
                this
            )
            // Once cleared, a later onSuccess from the republish sends Success again but publishes
            // nothing more, so the collector can get two Success values.
            repository.isSirenOn = false
        }
    }

    override fun onError(code: String?, error: String?) {
        Timber.d("IPC == alarm failed $error")
        scope.trySend(Resource.Error(code?.toIntOrNull() ?: 0, error ?: ""))
    }
}
