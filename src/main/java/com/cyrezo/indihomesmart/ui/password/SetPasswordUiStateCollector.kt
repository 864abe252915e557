/*
 * Maps each set-password UI state onto the screen: loading shows the dialog, success hides it and
 * calls navigateToOtp, and failure hides it, shows the message in a short snackbar and sets a
 * cancelled result.
 */
package com.cyrezo.indihomesmart.ui.password

import android.app.Activity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector

class SetPasswordUiStateCollector(private val activity: SetPasswordActivity) :
    FlowCollector<SetPasswordUiState> {
    override suspend fun emit(value: SetPasswordUiState) {
        when (value) {
            is SetPasswordUiState.ShowLoading -> {
                activity.loadingDialog.show()
            }

            is SetPasswordUiState.OnSuccess -> {
                activity.loadingDialog.dismiss()
                activity.navigateToOtp()
            }

            is SetPasswordUiState.OnFailed -> {
                activity.loadingDialog.dismiss()
                // A null message falls back to an empty snackbar text.
                Snackbar.make(
                    activity.binding.root, value.message ?: "", Snackbar.LENGTH_SHORT
                ).show()
                activity.setResult(Activity.RESULT_CANCELED)
            }
        }
    }

}
