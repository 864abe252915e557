package com.cyrezo.indihomesmart.ui.password

/**
 * The four collectors that observePasswordFields launches first: the two password fields, the
 * set-password result and the eligibility check.
 */
internal suspend fun SetPasswordActivity.observeStep1() = EtPasswordObserver(this).collect()

internal suspend fun SetPasswordActivity.observeStep2() = EtRepeatPasswordObserver(this).collect()

internal suspend fun SetPasswordActivity.observeStep3() = SetPasswordUiStateObserver(this).collect()

internal suspend fun SetPasswordActivity.observeStep4() = UserEligibilityObserver(this).collect()
