/*
 * A function object that posts true to the repository's muteState when invoked.
 */
package com.cyrezo.tuya.data.repository

internal class MuteSetTrueAction(
    private val repository: CameraControlRepository
) : () -> Unit {
    override fun invoke() {
        repository.muteState.postValue(true)
    }
}
