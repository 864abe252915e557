/*
 * Turns cloud storage status into playback screen state in two steps. CloudStatusResultCollector
 * reads the Resource from a cloud status request and drives the view model's loading and error
 * flows. It picks CloudNotPurchased or CloudConnected and, for a connected camera, starts loading
 * cloud days and recordings. CloudStatusCollector receives that CameraStatus back from the view
 * model and updates the activity's views.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import com.cyrezo.tuya.domain.model.CameraStatus
import kotlinx.coroutines.flow.FlowCollector
import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean

internal class CloudStatusCollector(
    private val activity: TuyaIPCPlaybackActivity,
) : FlowCollector<CameraStatus> {
    override suspend fun emit(value: CameraStatus) {
        // Stops the pull-to-refresh spinner for every status, including ones the when below
        // ignores.
        activity.viewBinding.swRefresh.isRefreshing = false
        // Only these two statuses change the views; any other value just ends the refresh above.
        when (value) {
            CameraStatus.CloudConnected -> {
                activity.showIllustrationPlaceholder(false)
                activity.showDownloadPlayback(true)
                activity.showDeletePlayback(true)
                activity.viewModel.cloudMute(false)
                activity.viewModel.isSuccess = true
            }
            CameraStatus.CloudNotPurchased -> activity.showIllustrationPlaceholder(true, value)
            else -> Unit
        }
    }
}

internal class CloudStatusResultCollector(
    private val model: TuyaIPCPlaybackViewModel,
    private val deviceId: String
) : FlowCollector<Resource<CloudStatusBean>> {
    override suspend fun emit(value: Resource<CloudStatusBean>) {
        when (value) {
            is Resource.Error -> {
                model._loading.emit(false)
                // A missing message is sent as an empty string on both error channels.
                model._error.emit(value.errorMessage ?: "")
                model._errorMessage.postValue(value.errorMessage ?: "")
            }
            is Resource.Loading -> model._loading.emit(true)
            is Resource.Success -> {
                model._loading.emit(false)
                // A success with null data only clears the loading flag.
                value.data?.let { status ->
                    val devId = deviceId
                    val statusCode = status.status
                    // These status codes mean the cloud storage service is not purchased
                    if (statusCode == 10001 || statusCode == 10011) {
                        model.isCloudActive = false
                        model._cloudStatus.emit(CameraStatus.CloudNotPurchased)
                        model._errorMessage.postValue("Cloud Not Purchased")
                    } else {
                        // Any status code other than the two above counts as an active cloud, and
                        // the flag is set before the status is emitted.
                        model.isCloudActive = true
                        model._cloudStatus.emit(CameraStatus.CloudConnected)
                        model.getCloudDays(devId)
                        model.getCloudRecordingData(model.currentTimeInMillis, devId)
                    }
                }
            }
        }
    }
}
