package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

/**
 * The collectors BuyPackageFragment.initObserver launches, one per coroutine: the service list, the
 * cloud status, the voucher state and the voucher input.
 */
internal suspend fun collectServiceProducts(fragment: BuyPackageFragment) = ServiceProductStateLaunching(fragment).run()

internal suspend fun collectCloudStatus(fragment: BuyPackageFragment) = CloudStatusLaunching(fragment).run()

internal suspend fun collectVoucherState(fragment: BuyPackageFragment) = fragment.observeVoucherState()

internal suspend fun collectVoucherInput(fragment: BuyPackageFragment) = fragment.observeVoucherInput()

/**
 * Receives the cached camera of the device, so the fragment knows whether it is online.
 */
internal fun deviceDataCollector(fragment: BuyPackageFragment) = DeviceDataCollector(fragment)
