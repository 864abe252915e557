/*
 * Emits one error resource carrying the P2P-null code into the receiving flow collector. Emitting
 * it does not complete the flow.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.utils.TuyaConstants
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<String>>.emitCameraP2pNull() {
    emit(Resource.Error(
        TuyaConstants.ERROR_CAMERA_P2P_NULL,
        "cameraP2P NULL"
    ))
}
