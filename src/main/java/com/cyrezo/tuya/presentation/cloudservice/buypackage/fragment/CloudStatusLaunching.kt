/*
 * Ties cloud status collection to the fragment's view lifecycle. Collection runs while the view is
 * at least STARTED, is cancelled on STOPPED, and starts again with a fresh CloudStatusCollecting
 * on the next start.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class CloudStatusLaunching(
    private val fragment: BuyPackageFragment
) {
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CloudStatusCollecting(fragment).run()
        }
    }
}
