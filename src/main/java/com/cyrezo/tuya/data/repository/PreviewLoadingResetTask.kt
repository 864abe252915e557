/*
 * Timer task that, when run, posts a not-loading value with zero to the repository's camera
 * loading state.
 */
package com.cyrezo.tuya.data.repository

import java.util.TimerTask

class PreviewLoadingResetTask(
    private val repository: CameraControlRepository
) : TimerTask() {
    override fun run() {
        repository.cameraLoading.postValue(Pair(false, 0))
    }
}
