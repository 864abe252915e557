/*
 * Implements the reset use case with no dependencies, and getAnimReset builds a new cold flow on
 * each call.
 */
package com.cyrezo.tuya.domain.usecase.reset

import com.cyrezo.indihomesmart.common.data.Resource

import kotlinx.coroutines.flow.flow

class ResetTuyaDeviceInteractor: ResetTuyaDeviceUseCase {
    // Completes without emitting anything
    override fun getAnimReset() = flow<Resource<String>> {

    }
}
