package com.cyrezo.indihomesmart.ui.profile.edit

//<478bcc33-f423-4fb3-8093-12184f001276>
internal suspend fun EditProfileFragment.mailOtpCollectLambda(): Nothing =
    viewModel.reqMailOtpUiState.collect(
        MailOtpFlowCollector(this)
    )
