/*
 * Keeps service product state collection alive only while the fragment's view is at least STARTED.
 * repeatOnLifecycle cancels the collection on STOPPED and relaunches a new
 * ServiceProductStateCollecting on each later start.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ServiceProductStateLaunching(
    private val fragment: BuyPackageFragment
) {
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ServiceProductStateCollecting(fragment).run()
        }
    }
}
