package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports a missing cameraP2P as an error Resource instead of throwing.
 */
internal suspend fun FlowCollector<Resource<String>>.emitCameraP2pNull() {
    emit(Resource.Error(
        6666,
        "cameraP2P NULL"
    ))
}
