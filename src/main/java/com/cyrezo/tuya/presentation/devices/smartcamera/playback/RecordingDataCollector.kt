/*
 * Two collectors move recorded clips toward playback. RecordingDataResultCollector turns each
 * Resource from a recording query into view model state: the loading flag, the error, the empty
 * state, and the clip list together with the queried date. RecordingDataCollector takes clip lists
 * from the view model's recordingData flow, fills the adapter and starts playback. It plays the
 * clip that covers the activity's requested time if one exists, and otherwise the first entry's
 * singleData.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.tuya.domain.model.PlaybackData
import com.cyrezo.tuya.presentation.devices.smartcamera.playback.popup.TuyaPopupClip
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean
import kotlinx.coroutines.flow.FlowCollector
import com.cyrezo.indihomesmart.common.data.Resource

internal class RecordingDataCollector(
    private val activity: TuyaIPCPlaybackActivity,
) : FlowCollector<List<PlaybackData>> {
    override suspend fun emit(value: List<PlaybackData>) {
        // An empty list returns at once, so the placeholder, adapter and player keep their state.
        if (value.isEmpty()) return

        activity.showIllustrationPlaceholder(false)

        activity.playbackAdapter.setData(value)

        if (activity.time.isNotEmpty()) {
            // The getTimeFromDate result is divided by 1000 and truncated to Int before it is
            // compared with the pieces' bounds; for example, 90500 becomes 90.
            val second =
                (activity.dateHelper.getTimeFromDate(activity.time) / 1000).toInt()
            // Last clip whose time range contains the requested time wins
            var selected: TimePieceBean? = null
            // Position is assigned together with selected, so position!! holds a value whenever
            // selected is non-null.
            var position: Int? = null
            // Within one entry, find keeps its first matching piece, and both bounds are
            // inclusive.
            value.forEachIndexed { i, playbackData ->
                playbackData.timePieceBean.find { it.startTime <= second && second <= it.endTime }
                    ?.let { timePieceBean ->
                        selected = timePieceBean
                        position = i
                    }
            }
            // The elvis fallback runs only when no piece covers the time, because the let block
            // always returns Unit.
            selected?.let { bean ->
                activity.playbackAdapter.setSelectedPosition(position!!)

                if (value[position!!].isMultipleItem()) {
                    // A multi-piece entry opens a popup that lists all of its pieces with the
                    // matched piece marked, and playback starts on the matching child.
                    activity.popupClip = TuyaPopupClip(
                        activity.layoutInflater,
                        activity.popupHeight
                    ).apply {
                        itemClicked = TimePieceClickHandler(activity)
                        show(
                            activity.viewBinding.cameraContainer,
                            value[position!!].timePieceBean,
                            bean
                        )
                    }

                    // The bean came from this same list, so indexOf finds it, and getChild
                    // receives the index.
                    val index = value[position!!].timePieceBean.indexOf(bean)
                    activity.playback(value[position!!].getChild(index))
                } else {
                    // A single-piece entry plays its singleData, whatever piece matched.
                    activity.playback(value[position!!].singleData)
                }

            } ?: activity.playback(value.first().singleData)
        } else {
            // With no requested time, the first entry's singleData plays.
            activity.playback(value.first().singleData)
        }
    }
}

internal class RecordingDataResultCollector(
    private val viewModel: TuyaIPCPlaybackViewModel,
    private val year: Int,
    private val month: Int,
    private val day: Int
) : FlowCollector<Resource<List<PlaybackData>>> {

    override suspend fun emit(value: Resource<List<PlaybackData>>) {
        when (value) {
            is Resource.Error -> {
                // Loading is cleared before the error is published, and a null message becomes an
                // empty string for both the flow and the postValue holder.
                viewModel._loading.emit(false)
                viewModel._error.emit(value.errorMessage.orEmpty())
                viewModel._errorMessage.postValue(value.errorMessage.orEmpty())
            }
            is Resource.Loading -> {
                viewModel._loading.emit(true)
            }
            is Resource.Success -> {
                viewModel._loading.emit(false)
                // Null or empty data only raises the empty state, and _recordingData gets no
                // emission.
                if (value.data.isNullOrEmpty()) {
                    viewModel._emptyState.emit(true)
                } else {
                    viewModel._emptyState.emit(false)
                    viewModel._recordingData.emit(value.data ?: emptyList())
                    // The date is saved only when recordings arrive, so an empty or failed query
                    // keeps the earlier date. The month is kept zero-based, as Calendar.MONTH.
                    viewModel.year = year
                    // For example, month 3 is stored as 2.
                    viewModel.month = month - 1
                    viewModel.day = day
                }
            }
        }
    }

}
