/*
 * Function object for cancelling a camera start. It destroys any existing P2P session, posts not
 * loading and drops the session reference.
 */
package com.cyrezo.tuya.data.repository

class StartCameraCancelAction(
    private val repository: CameraControlRepository
) : () -> Unit {
    override fun invoke() {
        repository.cameraP2P?.destroyP2P()
        repository.cameraLoading.postValue(Pair(false, 0))
        repository.cameraP2P = null
    }
}
