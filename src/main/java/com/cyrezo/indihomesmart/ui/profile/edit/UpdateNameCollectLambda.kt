package com.cyrezo.indihomesmart.ui.profile.edit

//<2017b703-e113-49f8-8a88-7f63720587ce>
internal suspend fun EditProfileFragment.updateNameCollectLambda(): Nothing = viewModel.updateNameUiState.collect (
    UpdateNameFlowCollector(this)
)
