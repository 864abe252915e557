/*
 * Forwards each loading, error or success state of a cloud-day list into the playback view model.
 * Loading and Error drive the model's loading and error streams, and Success turns the list into a
 * start and end time stored on the model.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean
import kotlinx.coroutines.flow.FlowCollector

internal class CloudDaysCollector(
    private val model: TuyaIPCPlaybackViewModel
) : FlowCollector<Resource<List<CloudDayBean>>> {
    override suspend fun emit(value: Resource<List<CloudDayBean>>) {
        when (value) {
            is Resource.Error -> {
                model._loading.emit(false)
                model._error.emit(value.errorMessage ?: "")
                // A null error message becomes an empty string on both the flow and the LiveData.
                model._errorMessage.postValue(value.errorMessage ?: "")
            }
            is Resource.Loading -> model._loading.emit(true)
            is Resource.Success -> {
                model._loading.emit(false)
                value.data?.let { daysList ->
                    if (daysList.isNotEmpty()) {
                        // Takes the first entry's start and the last entry's end, so the list is
                        // read as oldest to newest; a null or empty list leaves the range
                        // unchanged.
                        val start = daysList[0].currentStartDayTime
                        val end = daysList[daysList.size - 1].currentDayEndTime
                        val now = System.currentTimeMillis() / 1000
                        // Times are in seconds: 7 × 24 × 3600 = 604800, so with now = 1,000,000
                        // the floor is 395,200, and any earlier start is raised to it.
                        val sevenDaysAgo = now - 7 * 24 * 3600
                        val effectiveStart = if (start < sevenDaysAgo) sevenDaysAgo else start
                        
                        model.startDateCloud = effectiveStart
                        model.endDateCloud = end
                    }
                }
            }
        }
    }
}
