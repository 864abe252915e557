/*
 * Connects SetPasswordActivity's validation flows to its form UI by launching six coroutines in
 * the receiver scope: four hand off to the activity's own observers, and two combine validity
 * flows. The criteria collector writes its result to activity.isValidCriteria, and the match
 * collector reads it, so a match decision uses whichever criteria value was stored last. Both
 * collectors set field styling and the submit button. The match collector also publishes the
 * overall result through validBothPassword.
 */
package com.cyrezo.indihomesmart.ui.password

import com.cyrezo.indihomesmart.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

fun CoroutineScope.observePasswordFields(activity: SetPasswordActivity) {
    launch { activity.observePasswordField() }
    launch { activity.observeRepeatPasswordField() }
    launch { activity.observeSetPasswordUiState() }
    launch { activity.observeUserEligibility() }
    // Password criteria: both the length and the capital letter checks must pass.
    launch {
        // combine emits only after both flows have emitted at least once, then again on each
        // change; for example, length true with capital false yields false.
        activity.validLengthPassword.combine(activity.validCapitalPassword) { lengthPassword, capitalPassword ->
            lengthPassword && capitalPassword
        }.collect { isValid ->
            activity.isValidCriteria = isValid

            // An empty repeat field leaves the button unchanged here; the button is enabled only
            // when the repeat text is non-empty and equals the password.
            if (isValid) {
                activity.setValid(activity.binding.etPassword)
                if (activity.binding.etRepeatPassword.text.toString().isNotEmpty()) {
                    if (activity.binding.etRepeatPassword.text.toString() == activity.binding.etPassword.text.toString()) {
                        activity.setValid(activity.binding.etRepeatPassword, activity.binding.tvAlertRepeatPassword)
                        activity.enableButton()
                    }
                }
            } else {
                activity.setInValid(activity.binding.etPassword)
                if (activity.binding.etRepeatPassword.text.toString().isNotEmpty()) {
                    activity.setInValid(
                        activity.binding.etRepeatPassword,
                        activity.binding.tvAlertRepeatPassword,
                        activity.getString(R.string.kata_sandi_tidak_memenuhi_kriteria),
                    )
                }
            }
        }
    }
    // Password and repeated password must be equal.
    launch {
        activity.validPassword.combine(activity.validRepeatPassword) { password, repeatPassword ->
            password == repeatPassword
        }.collect { isValid ->
            with(activity.binding) {
                if (isValid) {
                    // Equal passwords still fail when the last stored criteria check was false, so
                    // both fields are marked invalid and the button is disabled.
                    if (!activity.isValidCriteria) {
                        activity.setInValid(
                            etRepeatPassword,
                            tvAlertRepeatPassword,
                            activity.getString(R.string.kata_sandi_tidak_sesuai),
                        )
                        activity.setInValid(etPassword)
                        activity.disableButton()
                        activity.validBothPassword.emit(false)
                    } else {
                        activity.setValid(etRepeatPassword, tvAlertRepeatPassword)
                        activity.setValid(etPassword)
                        activity.enableButton()
                        activity.validBothPassword.emit(true)
                    }
                } else {
                    // On a mismatch only the repeat field is flagged; the password field keeps
                    // whatever styling the criteria collector gave it.
                    activity.setInValid(
                        etRepeatPassword,
                        tvAlertRepeatPassword,
                        activity.getString(R.string.kata_sandi_tidak_sesuai),
                    )
                    activity.disableButton()
                    activity.validBothPassword.emit(false)
                }
            }
        }
    }
}
