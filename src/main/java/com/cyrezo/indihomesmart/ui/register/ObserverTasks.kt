package com.cyrezo.indihomesmart.ui.register

/**
 * The eight collectors that initObserverScope launches, one per input or state flow of the screen.
 */
internal suspend fun observerTask1(fragment: RegisterFragment) = PhoneInputObserver(fragment).observe()

internal suspend fun observerTask2(fragment: RegisterFragment) = PasswordInputObserver(fragment).observe()

internal suspend fun observerTask3(fragment: RegisterFragment) = RepeatPasswordObserver(fragment).observe()

internal suspend fun observerTask4(fragment: RegisterFragment) = fragment.collectValidName()

internal suspend fun observerTask5(fragment: RegisterFragment) = PasswordCriteriaObserver(fragment).observe()

internal suspend fun observerTask6(fragment: RegisterFragment) = PasswordMatchObserver(fragment).observe()

internal suspend fun observerTask7(fragment: RegisterFragment) = fragment.collectRegisterUiState()

internal suspend fun observerTask8(fragment: RegisterFragment) = fragment.collectRequestRegisterState()

/**
 * Enables the continue button when every field is valid, disables it otherwise.
 */
internal suspend fun RegisterFragment.updateButtonState(enable: Boolean) = ButtonStateCollector(this).emit(enable)
