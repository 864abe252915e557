/*
 * Base view model for OTP screens: subclasses emit OtpUIState events into a protected flow the
 * screen collects read-only.
 */
package com.cyrezo.indihomesmart.common.ui.otp

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

abstract class BaseOtpViewModel : ViewModel() {

    /**
     * With default settings this flow replays nothing, so events emitted while nothing collects
     * are lost.
     */
    protected var _otpUIState = MutableSharedFlow<OtpUIState>()
    val otpUIState: SharedFlow<OtpUIState> = _otpUIState
}
