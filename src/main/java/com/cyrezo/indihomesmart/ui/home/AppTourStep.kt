/*
 * Shows the third app-tour balloon on the home screen, choosing its anchor and next-step action by
 * whether the fragment has any devices; it reads the fragment's binding and view lifecycle, so it
 * must run while the fragment's view exists.
 */
package com.cyrezo.indihomesmart.ui.home

import com.skydoves.balloon.showAlignBottom
import com.skydoves.balloon.showAlignTop

internal class AppTourStep(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        // A null device list counts as empty, so it takes the add-device card path too.
        val isDeviceEmpty = fragment.deviceList.isNullOrEmpty()
        if (isDeviceEmpty) {
            // Scrolling first brings the card on screen before the balloon anchors to it; y is
            // measured within the card's parent and truncated to an int.
            fragment.binding.scHome.scrollTo(0, fragment.binding.clAddDevice.y.toInt())
            fragment.binding.clAddDevice.showAlignTop(
                fragment.appTourBalloonFactory.appTourBalloon(
                    position = 0.5f,
                    context = fragment.requireContext(),
                    lifecycle = fragment.viewLifecycleOwner,
                    title = "Hubungkan Perangkat",
                    desc = "Klik tombol ini agar Anda bisa segera mengatur perangkat dengan Indihome Eazy.",
                    balloonNumber = 3,
                    onNextClicked = NavigateToAutomationAction(fragment),
                )
            )
        } else {
            fragment.binding.clAdd.showAlignBottom(
                fragment.appTourBalloonFactory.appTourBalloon(
                    position = 0.5f,
                    context = fragment.requireContext(),
                    lifecycle = fragment.viewLifecycleOwner,
                    title = "Tambah Perangkat",
                    desc = "Klik tombol ini untuk menambah perangkat di Indihome Eazy.",
                    balloonNumber = 3,
                    onNextClicked = { fragment.activityViewModel.onNavigatedToAutomation() },
                )
            )
        }
    }
}
