/*
 * Drives service verification. It shows a verification loading view, then sends the IP address it
 * receives to verifyNDMain with both entered numbers. On error it closes the verify dialog and
 * shows the message.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

import kotlinx.coroutines.flow.FlowCollector

internal class VerifyUiFlowCollector(
    private val fragment: EditProfileFragment
): FlowCollector<VerifyUIState> {
    override suspend fun emit(value: VerifyUIState) {
        when {
            value is VerifyUIState.ShowVerifyLoading -> {
                fragment.showVerifyLoading()
            }
            value is VerifyUIState.IpAddress -> {
                // Hyphens are stripped from the mobile number, so "0812-3456" is sent as
                // "08123456".
                fragment.viewModel.verifyNDMain(
                    fragment.binding.etNumberIndihome.text.toString(),
                    fragment.binding.etMobileNumber.text.toString().replace("-", ""),
                    value.ipAddress
                )
            }
            value is VerifyUIState.CommonError -> {
                fragment.verifyDialog.dismiss()
                fragment.showSnackBarError(value.errorMessage)
            }
        }
    }
}
