/*
 * Drives the edit-profile screen from two view-model streams: one for profile updates, which shows
 * a loading indicator and then a success or failure dialog, and one for email updates, which on
 * success opens MailOTPActivity for a result. Both are tied to the view lifecycle, so collection
 * stops below STARTED and starts again when the view is started. Because the second collection
 * runs in the calling coroutine, the function suspends until that lifecycle is destroyed or the
 * caller is cancelled.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrezo.indihomesmart.R
import kotlinx.coroutines.launch

/**
 * Collects the profile UI states while the view lifecycle is at least STARTED.
 * The profile collection runs in its own coroutine, so the update-email collection runs alongside it.
 */
suspend fun EditProfileFragment.observeViewLifecycle() {
    // Uses viewLifecycleOwner rather than the fragment, so collection is bound to the view, which
    // can be destroyed and recreated while the fragment lives.
    with(viewLifecycleOwner) {
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.editProfileUIState.collect { state ->
                when (state) {
                    is EditProfileUIState.ShowLoading -> {
                        loadingManager.setLoading(true)
                    }

                    is EditProfileUIState.UpdateSuccess -> {
                        loadingManager.setLoading(false)
                        // Reconfigures the shared dialog for success: fixed icon and texts, not
                        // dismissable by the user, with a single primary OK button that closes it.
                        DialogReceiver.instance.run {
                            firstButton.binding.isVisible = true
                            secondButton.binding.isVisible = true
                            updateErrorIcon(R.drawable.icon_success)
                            updateTitleText(getString(R.string.text_update_success_title))
                            updateDescriptionText(getString(R.string.text_update_success_desc))
                            updateFirstButtonVisibility(false)
                            updateSecondButtonVisibility(false)
                            cancelable = false
                            setFirstButtonAction(Button.Builder().apply {
                                display = Button.Display.PRIMARY
                                label = getString(R.string.text_ok)
                                onClick = {
                                    close()
                                }
                            })
                            showDialog()
                        }
                    }

                    is EditProfileUIState.CommonError -> {
                        loadingManager.setLoading(false)
                        DialogReceiver.instance.show(
                            requireActivity(),
                            title = getString(R.string.text_failed),
                            desc = state.errorMessage,
                            firstButton = Button.Builder().apply {
                                label = getString(R.string.text_ok)
                                display = Button.Display.PRIMARY
                            },
                        )
                    }
                }
            }
        } }
        // Runs in the caller's coroutine rather than a launched one, so this call does not return
        // until the view lifecycle is destroyed.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.updateEmailUiState.collect { state ->
                when (state) {
                    is EditProfileUIState.ShowLoading -> {
                        loadingManager.setLoading(true)
                    }

                    is EditProfileUIState.UpdateSuccess -> {
                        loadingManager.setLoading(false, R.color.black)

                        // A null email is passed as an empty string, and the activity is told this
                        // is an email update.
                        val intent = MailOTPActivity.newIntent(
                            from = requireActivity(),
                            isUpdateMail = true,
                            message = state.email.orEmpty(),
                        )
                        // The result comes back to this fragment with PROFILE_CODE as its request
                        // code.
                        startActivityForResult(
                            intent,
                            Constants.ResultCode.PROFILE_CODE
                        )
                        // Dismisses the shared dialog once the OTP screen has been started.
                        DialogReceiver.instance.close()
                    }

                    is EditProfileUIState.CommonError -> {
                        loadingManager.setLoading(false)
                        // Same failure dialog as the profile stream; its OK button sets no onClick
                        // here.
                        DialogReceiver.instance.show(
                            requireActivity(),
                            title = getString(R.string.text_failed),
                            desc = state.errorMessage,
                            firstButton = Button.Builder().apply {
                                label = getString(R.string.text_ok)
                                display = Button.Display.PRIMARY
                            },
                        )
                    }
                }
            }
        }
    }
}
