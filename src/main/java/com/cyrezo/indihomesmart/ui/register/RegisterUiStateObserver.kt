/*
 * Feeds every registerUIState emission to RegisterUiCollector until cancelled.
 */
package com.cyrezo.indihomesmart.ui.register

internal suspend fun RegisterFragment.collectRegisterUiState() {
    viewModel.registerUIState.collect(RegisterUiCollector(this))
}
