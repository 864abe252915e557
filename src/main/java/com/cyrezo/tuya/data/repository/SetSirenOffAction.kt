/*
 * Function object that, when invoked, clears the repository's siren flag.
 */
package com.cyrezo.tuya.data.repository

class SetSirenOffAction(
    private val repository: CameraControlRepository
) : () -> Unit {
    override fun invoke() {
        repository.isSirenOn = false
    }
}
