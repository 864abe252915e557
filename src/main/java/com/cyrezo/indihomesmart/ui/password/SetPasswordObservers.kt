package com.cyrezo.indihomesmart.ui.password

/**
 * The four collectors that observePasswordFields launches first: the two password fields, the
 * set-password result and the eligibility check.
 */
internal suspend fun SetPasswordActivity.observePasswordField() = EtPasswordObserver(this).collect()

internal suspend fun SetPasswordActivity.observeRepeatPasswordField() = EtRepeatPasswordObserver(this).collect()

internal suspend fun SetPasswordActivity.observeSetPasswordUiState() = SetPasswordUiStateObserver(this).collect()

internal suspend fun SetPasswordActivity.observeUserEligibility() = UserEligibilityObserver(this).collect()
