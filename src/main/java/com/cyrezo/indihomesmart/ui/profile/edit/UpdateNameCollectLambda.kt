/*
 * Feeds each name update state to UpdateNameFlowCollector; never returns normally.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

internal suspend fun EditProfileFragment.updateNameCollectLambda(): Nothing = viewModel.updateNameUiState.collect (
    UpdateNameFlowCollector(this)
)
