package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports an offline camera as an error Resource instead of throwing.
 */
internal suspend fun FlowCollector<Resource<String>>.emitCameraOffline() {
    emit(Resource.Error(
        -10006,
        "Camera Offline"
    ))
}
