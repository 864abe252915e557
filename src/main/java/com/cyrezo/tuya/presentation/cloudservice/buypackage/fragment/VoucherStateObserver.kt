/*
 * Collects voucher states only while the view is STARTED, making a fresh collector on each
 * restart, until the view is destroyed.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun BuyPackageFragment.observeVoucherState() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.voucherUiState.collect(VoucherStateCollector(this@observeVoucherState))
    }
}
