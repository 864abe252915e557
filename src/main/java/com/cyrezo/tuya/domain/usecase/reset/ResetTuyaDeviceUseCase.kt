/*
 * Declares one operation, getAnimReset, giving a flow of String resources.
 */
package com.cyrezo.tuya.domain.usecase.reset

import com.cyrezo.indihomesmart.common.data.Resource

import kotlinx.coroutines.flow.Flow

interface ResetTuyaDeviceUseCase {
    fun getAnimReset(): Flow<Resource<String>>
}
