/*
 * A function object that calls the repository's onDestroy when invoked.
 */
package com.cyrezo.tuya.data.repository

internal class ConnectCameraDestroyAction(
    private val repository: CameraControlRepository
) : () -> Unit {
    override fun invoke() {
        repository.onDestroy()
    }
}
