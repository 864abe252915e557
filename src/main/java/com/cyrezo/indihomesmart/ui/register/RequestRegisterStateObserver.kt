/*
 * Feeds every requestRegisterUiState emission to RequestRegisterCollector until cancelled.
 */
package com.cyrezo.indihomesmart.ui.register

internal suspend fun RegisterFragment.collectRequestRegisterState() {
    viewModel.requestRegisterUiState.collect(RequestRegisterCollector(this))
}
