/*
 * Declares one method, getAnimReset, which takes no input and returns nothing.
 */
package com.cyrezo.tuya.domain.repository

interface ResetTuyaDeviceRepository {
    fun getAnimReset()
}
