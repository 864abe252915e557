/*
 * Starts every register-screen observer and the validation task as a separate coroutine in the
 * receiving scope, so they run side by side and all end when that scope is cancelled.
 */
package com.cyrezo.indihomesmart.ui.register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.initObserverScope(fragment: RegisterFragment) {
    launch { observePhoneInput(fragment) }
    launch { observePasswordInput(fragment) }
    launch { observeRepeatPassword(fragment) }
    launch { observeValidName(fragment) }
    launch { observePasswordCriteria(fragment) }
    launch { observePasswordMatch(fragment) }
    launch { observeRegisterUiState(fragment) }
    launch { observeRequestRegisterState(fragment) }
    launch { validationTask(fragment) }
}
