/*
 * Drives the verification dialog on the edit-profile screen from the view model's verify state,
 * collecting only while the view is at least STARTED. A loading state goes to showVerifyLoading. A
 * result state switches the dialog from its loading look to its result look, sets the fragment's
 * isVerifiedNDMain flag and the form's buttons, and then shows the dialog. An error closes the
 * dialog and shows a snackbar.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import kotlinx.coroutines.flow.FlowCollector

suspend fun EditProfileFragment.collectVerifyDialog() {
    // repeatOnLifecycle starts collection each time the view reaches STARTED and cancels it when
    // the view drops below, so views are not touched while the screen is stopped.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.verifyUiState.collect(object : FlowCollector<VerifyUIState> {
            override suspend fun emit(value: VerifyUIState) {
                when (value) {
                    is VerifyUIState.ShowVerifyLoading -> showVerifyLoading()

                    is VerifyUIState.VerifiedNDMain -> {
                        actionType = ""

                        btnOk.visible()
                        imgStatus.visible()
                        pbLoading.gone()
                        tvLoadingMessage.gone()
                        tvMessage.visible()

                        // Save is enabled only after a successful check, and the number field
                        // stops taking focus, which keeps the verified number unchanged.
                        if (value.isVerified) {
                            isVerifiedNDMain = true
                            binding.etNumberIndihome.isFocusable = false
                            imgStatus.setImageResource(R.drawable.ic_success)
                            tvMessage.text = getString(R.string.verify_ndmain_success)
                            btnOk.text = getString(R.string.oke)
                            binding.layoutVerified.visible()
                            binding.btnVerifyNdmain.gone()
                            binding.btnSave.isEnabled = true
                        }else {
                            isVerifiedNDMain = false
                            binding.layoutVerified.gone()
                            binding.btnVerifyNdmain.visible()
                            tvTitle.visible()
                            tvTitle.text = "Verifikasi Belum Berhasil"
                            imgStatus.setImageResource(R.drawable.ic_alert_error)
                            tvMessage.text =
                                getString(R.string.failed_verification_message)
                            btnOk.text = "Oke, Mengerti"
                            binding.btnSave.isEnabled = false
                        }

                        // The dialog is shown only after every view above has its final content
                        // for this result.
                        verifyDialog.show()
                    }

                    is VerifyUIState.CommonError -> {
                        verifyDialog.dismiss()
                        showSnackBarError(value.errorMessage)
                    }
                    else -> {}
                }
            }
        })
    }
}
