/*
 * Keeps the continue button enabled only while name, msisdn and both passwords are all valid.
 */
package com.cyrezo.indihomesmart.ui.register

import kotlinx.coroutines.flow.combine

internal suspend fun validationTask(fragment: RegisterFragment) {
    // Emits once each flow has a value; for example, true, true, false gives false.
    combine(
        fragment.validName,
        fragment.validMsisdn,
        fragment.validBothPassword,
        transform = {
            isNameValid: Boolean,
            isMsisdnValid: Boolean,
            isPasswordValid: Boolean ->
            return@combine isNameValid && isMsisdnValid && isPasswordValid
        }
    ).collect { shouldEnableContinueButton: Boolean ->
        fragment.updateButtonState(shouldEnableContinueButton)
    }
}
