package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

/**
 * The collectors BuyPackageFragment.initObserver launches, one per coroutine: the service list, the
 * cloud status, the voucher state and the voucher input.
 */
internal suspend fun initObserver1_1(fragment: BuyPackageFragment) = ServiceProductStateLaunching(fragment).run()

internal suspend fun initObserver1_2(fragment: BuyPackageFragment) = CloudStatusLaunching(fragment).run()

internal suspend fun initObserver1_3(fragment: BuyPackageFragment) = fragment.observeVoucherState()

internal suspend fun initObserver1_4(fragment: BuyPackageFragment) = fragment.observeVoucherInput()

/**
 * Receives the cached camera of the device, so the fragment knows whether it is online.
 */
internal fun initObserver2Collector(fragment: BuyPackageFragment) = DeviceDataCollector(fragment)
