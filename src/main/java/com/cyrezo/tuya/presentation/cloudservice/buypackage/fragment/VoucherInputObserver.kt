/*
 * Collects the voucher field's flow into VoucherInputCollector, suspending the caller while
 * collection runs.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import com.cyrezo.indihomesmart.common.utils.extensions.asFlow

internal suspend fun BuyPackageFragment.observeVoucherInput() {
    binding.etVoucher
        .asFlow()
        .collect(VoucherInputCollector(this))
}
