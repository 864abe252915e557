/*
 * Passes each email verification state to VerifyMailFlowCollector until cancelled.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

internal suspend fun EditProfileFragment.verifyMailCollectLambda() {
    viewModel.verifyMailUiState.collect(
        VerifyMailFlowCollector(this)
    )
}
