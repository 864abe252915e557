/*
 * Wires the home screen to several view model state flows, each collected in its own coroutine on
 * the supplied scope. Inactive-cloud data can reveal the eazycam banner with activation text and a
 * click path into the camera panel, and user eligibility is then checked with the user's msisdn.
 * Profile results can reuse the same banner, replacing its text and click listener with a route to
 * password setup, so whichever state arrives last decides what the banner shows and does.
 */
package com.cyrezo.indihomesmart.ui.home

import android.content.Intent
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.ui.eazycam.HistoryTransactionUiState
import com.cyrezo.indihomesmart.common.ui.eazycam.UnActiveCloudUiState
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.ui.password.SetPasswordActivity
import com.cyrezo.indihomesmart.ui.profile.UserProfileUiState
import com.cyrezo.indihomesmart.utils.dialog.DialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

internal fun HomeFragment.initObserverCoroutines(coroutineScope: CoroutineScope) {
    // Separate launches are needed because collect suspends until its flow completes, so in one
    // coroutine the later collectors would never start.
    coroutineScope.launch {
        initObserverPart1()
    }
    coroutineScope.launch {
        initObserverPart2()
    }
    coroutineScope.launch {
        initObserverPart3()
    }
    coroutineScope.launch {
        initObserverPart4()
    }
    coroutineScope.launch {
        initObserverPart5()
    }
    coroutineScope.launch {
        initObserverPart6()
    }

    coroutineScope.launch {
        // Delivered history states go to a collector object bound to this fragment rather than to
        // a lambda.
        eazyCamViewModel.deliveredUiState.collect(HistoryTransactionSuggestionCollector(this@initObserverCoroutines))
    }

    coroutineScope.launch {
        eazyCamViewModel.unActiveCloudUiState.collect {
            when (it) {
                is UnActiveCloudUiState.ShowLoading -> {
                }
                is UnActiveCloudUiState.ShowData -> {
                    it.data.apply {
                        // Only offer cloud activation when there is inactive cloud data
                        if (this != null && isNotEmpty()) {
                            binding.clEazycam.visible()
                            binding.tvEazycamDesc.text = getString(R.string.activation_cloud_desc)
                            binding.clEazycam.setOnClickListener {
                                // Navigation needs at least one camera and at least one
                                // cloud-disabled camera; otherwise a no-camera dialog is shown
                                // instead.
                                if (cameraList != null && cameraList?.isNotEmpty() == true && disableCloudCameraList.isNotEmpty()) {
                                    showActivationCloud = true
                                    viewModel.navigateToCameraPanel(disableCloudCameraList.first())
                                } else {
                                    DialogUtils().showDialogNoCamera(requireContext()).show()
                                }
                            }
                        }
                    }
                    // Runs on every ShowData, even when the data is null or empty and the banner
                    // stays untouched.
                    viewModel.checkUserEligibility(userData.msisdn)

                }
                is UnActiveCloudUiState.ShowError -> {
                    // Cloud errors surface as a short snackbar on the root view and leave the
                    // banner as it was.
                    Snackbar.make(
                        binding.root,
                        it.message ?: "",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    coroutineScope.launch {
        viewModel.userProfileUiState.collect {
            when (it) {
                is UserProfileUiState.ShowLoading -> {
                }
                is UserProfileUiState.OnSuccess -> {
                    Timber.tag("checkUserEligibility")
                        .i("HasPassword = ${it.data?.passwordValidation}")
                    // Comparing with false means a null profile or a null flag leaves the banner
                    // unchanged.
                    if (it.data?.passwordValidation == false) {
                        binding.clEazycam.visible()
                        binding.tvEazycamDesc.text = getString(R.string.no_password_desc)

                        binding.clEazycam.setOnClickListener {
                            val intent = Intent(requireContext(), SetPasswordActivity::class.java)
                            intent.putExtra("msisdn", userData.msisdn)
                            intent.putExtra("prevPage", "home")
                            // Started through resultLauncher rather than startActivity, so the
                            // outcome goes to that launcher's callback.
                            resultLauncher.launch(intent)
                        }
                    }
                }
                is UserProfileUiState.OnError -> {
                    // Eligibility errors are only logged, and the banner is not changed.
                    Timber.tag("ERR_USER_ELIGIBILTY").e(it.message)
                }
            }
        }
    }

}

private fun HomeFragment.initObserverPart1() {

}

private fun HomeFragment.initObserverPart2() {

}

private fun HomeFragment.initObserverPart3() {
}

private fun HomeFragment.initObserverPart4() {
}

private fun HomeFragment.initObserverPart5() {
}

private fun HomeFragment.initObserverPart6() {
}

private class DeliveredUiStateCollector(
    private val fragment: HomeFragment

) : FlowCollector<HistoryTransactionUiState> {
    override suspend fun emit(value: HistoryTransactionUiState) {
    }
}
