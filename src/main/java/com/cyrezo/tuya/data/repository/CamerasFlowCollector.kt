package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.source.local.entity.CameraEntity
import kotlinx.coroutines.flow.FlowCollector

internal class CamerasFlowCollector(
    private val repository: CameraControlRepository
) : FlowCollector<List<CameraEntity>> {
    override suspend fun emit(value: List<CameraEntity>) {
        repository.cameraData.value?.let {
            // Two or more cameras enable multiview; posted so the camera menu learns of it.
            it.supported.isMultiviewSupported = value.size > 1
            repository.cameraData.postValue(it)
        }
    }
}
