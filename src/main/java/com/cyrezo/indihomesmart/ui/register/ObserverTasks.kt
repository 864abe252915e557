package com.cyrezo.indihomesmart.ui.register

/**
 * The eight collectors that initObserverScope launches, one per input or state flow of the screen.
 */
internal suspend fun observePhoneInput(fragment: RegisterFragment) = PhoneInputObserver(fragment).observe()

internal suspend fun observePasswordInput(fragment: RegisterFragment) = PasswordInputObserver(fragment).observe()

internal suspend fun observeRepeatPassword(fragment: RegisterFragment) = RepeatPasswordObserver(fragment).observe()

internal suspend fun observeValidName(fragment: RegisterFragment) = fragment.collectValidName()

internal suspend fun observePasswordCriteria(fragment: RegisterFragment) = PasswordCriteriaObserver(fragment).observe()

internal suspend fun observePasswordMatch(fragment: RegisterFragment) = PasswordMatchObserver(fragment).observe()

internal suspend fun observeRegisterUiState(fragment: RegisterFragment) = fragment.collectRegisterUiState()

internal suspend fun observeRequestRegisterState(fragment: RegisterFragment) = fragment.collectRequestRegisterState()

/**
 * Enables the continue button when every field is valid, disables it otherwise.
 */
internal suspend fun RegisterFragment.updateButtonState(enable: Boolean) = ButtonStateCollector(this).emit(enable)
