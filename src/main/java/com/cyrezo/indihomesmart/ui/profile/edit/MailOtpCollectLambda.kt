/*
 * Collects mail OTP states forever; ends only through coroutine cancellation.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

internal suspend fun EditProfileFragment.mailOtpCollectLambda(): Nothing =
    viewModel.reqMailOtpUiState.collect(
        MailOtpFlowCollector(this)
    )
