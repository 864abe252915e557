/*
 * When invoked, reports the automation navigation to the activity's view model.
 */
package com.cyrezo.indihomesmart.ui.home

internal class NavigateToAutomationAction(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.activityViewModel.onNavigatedToAutomation()
    }
}
