/*
 * Applies edit-profile save states to the fragment: loading shows its loading dialog, and success
 * or error dismisses it.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

import com.cyrezo.indihomesmart.R
import kotlinx.coroutines.flow.FlowCollector

class EditProfileCollector(private val fragment: EditProfileFragment) : FlowCollector<EditProfileUIState> {
    override suspend fun emit(value: EditProfileUIState) {
        when (value) {
            is EditProfileUIState.ShowLoading -> fragment.loadingDialog.show()

            is EditProfileUIState.UpdateSuccess -> {
                fragment.loadingDialog.dismiss()

                // A success dialog appears only for the email or phone-number flows; for any other
                // verificationType, success just dismisses the loading dialog.
                if (fragment.verificationType == "VERIFICATION_EMAIL" ||
                    fragment.verificationType == "VERIFICATION_MSISDN"
                ) {
                    // The message names the new value: the state's msisdn for a phone change, and
                    // its email otherwise.
                    val message = if (fragment.verificationType == "VERIFICATION_MSISDN") {
                        "Nomor handphone Anda berhasil diganti, nomor handphone Anda saat ini ${value.msisdn}"
                    } else {
                        "Verifikasi alamat email berhasil, alamat email Anda saat ini ${value.email}."
                    }
                    fragment.showDialog(message, R.drawable.ic_success, null)
                    // actionType is reset only in this branch, so it keeps its value for any other
                    // verification type.
                    fragment.actionType = ""
                }
            }

            is EditProfileUIState.CommonError -> {
                fragment.loadingDialog.dismiss()
                fragment.showSnackBarError(value.errorMessage)
            }
        }
    }
}
