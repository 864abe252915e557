/*
 * Turns cloud-service use case results into UI state events and groups cloud video entries into
 * clips. Each fetch method launches an IO coroutine in viewModelScope and maps every Resource to a
 * screen state. States whose data or message is null are dropped, and the rest are emitted to a
 * SharedFlow with no replay. A screen must therefore be collecting before it calls a fetch, or the
 * events are lost.
 */
package com.cyrezo.tuya.presentation.cloudservice.cloudvideo

import android.content.ContentValues.TAG
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.ClipVideo
import com.cyrezo.indihomesmart.common.domain.model.VideoCloudData
import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.CloudStatusUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CloudVideoViewModel(
    private val useCase: CloudServiceUseCase,
    private val dateHelper: DateHelper,
) : ViewModel() {
    private val _cloudStatusUiState = MutableSharedFlow<CloudStatusUiState>()
    val cloudStatusUiState: SharedFlow<CloudStatusUiState> = _cloudStatusUiState

    private val _recordedVideoUiState = MutableSharedFlow<RecordedVideoUiState>()
    val recordedVideoUiState: SharedFlow<RecordedVideoUiState> = _recordedVideoUiState

    private val _notificationUiState = MutableSharedFlow<RecordedVideoUiState>()
    val notificationUiState: SharedFlow<RecordedVideoUiState> = _notificationUiState

    private val _cloudVideoUiState = MutableSharedFlow<CloudVideoUiState>()
    val cloudVideoUiState: SharedFlow<CloudVideoUiState> = _cloudVideoUiState

    fun checkCloudStatus(brand: String, deviceSerial: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Success with null data and Error with a null message both map to null, and the
            // collect below skips them, so no state is emitted for those results.
            val result = useCase.getCloudStatus(brand, deviceSerial).map { resource ->
                when (resource) {
                    is Resource.Success -> resource.data?.let {
                        CloudStatusUiState.ShowCloudStatus(it.data)
                    }
                    is Resource.Loading -> CloudStatusUiState.ShowLoading
                    is Resource.Error -> resource.errorMessage?.let {
                        CloudStatusUiState.CommonError(it)
                    }
                }
            }
            result.collect {
                it?.let {
                    _cloudStatusUiState.emit(it)
                }
            }
        }
    }

    fun getVideoCloud(
        msisdn: String,
        deviceSerial: String,
        start: Long,
        end: Long
    ) {
        Log.i(TAG, "getVideoCloud: ")
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the same mapping as checkCloudStatus: null data or a null error message
            // produces no emission.
            val result = useCase.getVideoCloud(msisdn, deviceSerial, start, end).map { resource ->
                when (resource) {
                    is Resource.Success -> resource.data?.let {
                        CloudVideoUiState.ShowVideoCloud(it)

                    }
                    is Resource.Loading -> CloudVideoUiState.ShowLoading
                    is Resource.Error -> resource.errorMessage?.let {
                        CloudVideoUiState.CommonError(it)
                    }
                }
            }
            result.collect {
                it?.let {
                    _cloudVideoUiState.emit(it)
                }
            }
        }
    }

    /**
     * Returns true only when currentTime is at or after comparatorTime by at most range, after
     * each value is divided by 1000 and truncated to Int. For example, 10_500 and 9_900 become 10
     * and 9, a diff of 1, which is inside 0..2 for range 2. If currentTime is earlier, the diff is
     * negative and the result is false.
     */
    fun videoInRangeTime(currentTime: String, comparatorTime: String, range: Int): Boolean {
        val currentFormattedTime = dateHelper.getTimeFromDate(currentTime)
        val comparatorFormattedTime = dateHelper.getTimeFromDate(comparatorTime)

        val diff = (currentFormattedTime / 1000).toInt() - (comparatorFormattedTime / 1000).toInt()

        return diff in 0..range
    }

    // Large lists are grouped into clips starting within 1800 of the group's first item;
    // small lists get one clip per video.
    fun groupingData(listVideo: List<VideoCloudData>): List<ClipVideo> {
        if (listVideo.isEmpty()) return emptyList()
        // The threshold is strict, so a list of exactly 40 entries still gets one clip per entry.
        return if (listVideo.size > 40) {
            var lastFirstItem = listVideo.first()
            val responseList = mutableListOf<ClipVideo>()
            listVideo.forEach { data ->
                val diff = lastFirstItem.start_time - data.start_time
                if (diff in 0..1800) {
                    // Only the first entry reaches this branch, because its diff against itself is
                    // 0 and no clip exists yet.
                    if (responseList.isEmpty()) {
                        responseList.add(ClipVideo(mutableListOf(data)))
                    } else {
                        responseList.last().insertItem(data)
                    }
                } else {
                    // The anchor moves before the new clip is added, so later entries are compared
                    // with this clip's first item.
                    lastFirstItem = data
                    responseList.add(ClipVideo(mutableListOf(data)))
                }
            }
            return responseList
        } else {
            return listVideo.map {
                ClipVideo(mutableListOf(it))
            }
        }
    }

}
