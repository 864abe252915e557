/*
 * Emits one error resource carrying the offline code into the receiving flow collector. Emitting
 * it does not complete the flow.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.utils.TuyaConstants
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<String>>.emitCameraOffline() {
    emit(Resource.Error(
        TuyaConstants.CAMERA_OFFLINE,
        "Camera Offline"
    ))
}
