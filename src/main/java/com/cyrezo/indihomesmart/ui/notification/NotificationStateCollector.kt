/*
 * Maps notification states to the fragment's UI. Loading shows the loading dialog. An error
 * dismisses it and shows a toast. Success dismisses it and pops this screen off the navigation
 * back stack.
 */
package com.cyrezo.indihomesmart.ui.notification

import android.widget.Toast
import androidx.navigation.fragment.findNavController

class NotificationStateCollector(
    private val fragment: NotificationDetailFragment
) {
    suspend operator fun invoke(state: NotificationUIState) {
        when (state) {
            is NotificationUIState.ShowLoading -> {
                fragment.loadingDialog.show()
            }
            is NotificationUIState.CommonError -> {
                fragment.loadingDialog.dismiss()
                Toast.makeText(fragment.requireContext(), state.errorMessage, Toast.LENGTH_SHORT).show()
            }
            is NotificationUIState.Success -> {
                fragment.loadingDialog.dismiss()
                // Leaves the detail screen once the request succeeds.
                fragment.findNavController().popBackStack()
            }
            else -> Unit
        }
    }
}
