/*
 * Reacts to email verification states with the fragment's loading dialog and error snackbar.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

import kotlinx.coroutines.flow.FlowCollector

internal class VerifyMailFlowCollector(
    private val fragment: EditProfileFragment
): FlowCollector<VerifyMailUiState> {
    override suspend fun emit(value: VerifyMailUiState) {
        when (value) {
            is VerifyMailUiState.ShowLoading -> {
                fragment.loadingDialog.show()
            }
            is VerifyMailUiState.OnSuccessVerification -> {
                // Success leaves the loading dialog shown. It passes the verified email to the
                // view model's updateEmail, so the dialog stays up while that update starts.
                fragment.viewModel.updateEmail(
                    value.data.email
                )
            }
            is VerifyMailUiState.OnError -> {
                fragment.loadingDialog.dismiss()
                fragment.showSnackBarError(
                    value.errorMessage
                )
            }
        }
    }
}
