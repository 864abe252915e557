/*
 * Turns the result of a camera connect request into a CameraStatus on a flow channel. On success
 * it reads the SD card data point from the repository's camera device and maps each known value to
 * a Success status, or to a Resource.Error for the error value. It then posts a boolean data point
 * to the repository's isSleepMode, using false when there is no device or no value. On failure it
 * sends one fixed error.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.CameraStatus
import com.cyrezo.tuya.domain.model.SD_CARD_BEING_FORMATTED
import com.cyrezo.tuya.domain.model.SD_CARD_ERROR
import com.cyrezo.tuya.domain.model.SD_CARD_INSUFFICIENT_SPACE
import com.cyrezo.tuya.domain.model.SD_CARD_NOT_FOUND
import com.cyrezo.tuya.domain.model.SD_CARD_STATUS_NORMAL
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import kotlinx.coroutines.channels.ProducerScope

internal class ConnectCallback(
    private val scope: ProducerScope<Resource<CameraStatus>>,
    private val repository: IPCPlaybackRepositoryImpl,
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        // DP "110" holds the SD card state
        when (repository.cameraDevice?.queryIntegerCurrentCameraDps("110")) {
            SD_CARD_STATUS_NORMAL -> {
                scope.trySend(Resource.Success(CameraStatus.Connected))
            }

            SD_CARD_NOT_FOUND -> {
                scope.trySend(Resource.Success(CameraStatus.SdCardNotFound))
            }

            SD_CARD_INSUFFICIENT_SPACE -> {
                scope.trySend(Resource.Success(CameraStatus.SdCardInsufficientSpace))
            }

            SD_CARD_BEING_FORMATTED -> {
                scope.trySend(Resource.Success(CameraStatus.SdCardBeingFormatted))
            }

            SD_CARD_ERROR -> {
                scope.trySend(Resource.Error(333, "Something wrong on sd card"))
            }
        }
        repository.isSleepMode.postValue(
            repository.cameraDevice?.queryBooleanCameraDps("105") ?: false
        )
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        scope.trySend(Resource.Error(111, "Failed to connect"))
    }
}
