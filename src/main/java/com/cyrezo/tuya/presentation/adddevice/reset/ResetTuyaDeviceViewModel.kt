/*
 * ViewModel for the reset screen, built with a reset use case passed to its constructor.
 */
package com.cyrezo.tuya.presentation.adddevice.reset

import androidx.lifecycle.ViewModel
import com.cyrezo.tuya.domain.usecase.reset.ResetTuyaDeviceUseCase

class ResetTuyaDeviceViewModel(resetUseCase: ResetTuyaDeviceUseCase) : ViewModel() {

    fun getAnimReset() {

    }
}
