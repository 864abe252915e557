/*
 * Contract for resolving the user's home and for exposing or resetting whether that resolution has
 * run.
 */
package com.cyrezo.indihomesmart.device_tuya.domain.usecase.home

import com.cyrezo.indihomesmart.device_tuya.domain.model.TuyaHomeData
import kotlinx.coroutines.flow.StateFlow

interface TuyaHomeUseCase {
    fun isHomeInitialized(): StateFlow<Boolean>
    suspend fun getHome(): TuyaHomeData?
    suspend fun unInitialized()
}
