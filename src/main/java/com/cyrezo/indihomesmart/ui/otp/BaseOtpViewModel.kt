/*
 * Gives OTP view models one shared state flow: subclasses emit into the mutable flow and screens
 * collect its read-only view.
 */
package com.cyrezo.indihomesmart.ui.otp

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

abstract class BaseOtpViewModel : ViewModel() {

    var _otpUIState: MutableSharedFlow<OtpUIState> = MutableSharedFlow()
        protected set
    /**
     * This view is bound once, at construction, so replacing _otpUIState later does not change
     * what screens collect.
     */
    val otpUIState: SharedFlow<OtpUIState> = _otpUIState

}
