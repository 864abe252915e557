/*
 * Collects the same lifecycle-scoped verify states as the dialog collector, but hands each state
 * to VerifyUiFlowCollector for this fragment.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun EditProfileFragment.collectVerifyState() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.verifyUiState.collect(VerifyUiFlowCollector(this@collectVerifyState))
    }
}
