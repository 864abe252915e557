/*
 * Returns the activity's own ViewModelStore on every call, so ViewModels kept there follow that
 * activity's lifetime.
 */
package com.cyrezo.indihomesmart.ui.password

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class PasswordViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
