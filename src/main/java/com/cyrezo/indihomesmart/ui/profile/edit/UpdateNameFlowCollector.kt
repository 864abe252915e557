/*
 * Maps name update states onto the screen. A pending update shows the loading dialog. On success
 * or error the dialog is dismissed, then a success dialog or an error snackbar appears.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

import kotlinx.coroutines.flow.FlowCollector

internal class UpdateNameFlowCollector(private val fragment: EditProfileFragment): FlowCollector<UpdateNameUiState> {
    override suspend fun emit(value: UpdateNameUiState) {

        when (value) {
            is UpdateNameUiState.ShowLoading -> {
                fragment.loadingDialog.show()
            }
            is UpdateNameUiState.UpdateSuccess -> {
                fragment.loadingDialog.dismiss()
                fragment.showSuccessDialog()
            }
            is UpdateNameUiState.CommonError -> {
                fragment.loadingDialog.dismiss()
                fragment.showSnackBarError(value.errorMessage)
            }
        }
    }
}
