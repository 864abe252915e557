package com.cyrezo.indihomesmart.ui.profile.edit

//<aa3e9d29-e21e-4cf2-87a9-0a253b18b51b>
internal suspend fun EditProfileFragment.verifyMailCollectLambda() {
    // Suspends until cancelled; each call builds a collector bound to this fragment.
    viewModel.verifyMailUiState.collect(
        VerifyMailFlowCollector(this)
    )
}
