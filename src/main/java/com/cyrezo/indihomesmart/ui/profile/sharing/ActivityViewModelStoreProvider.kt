/*
 * Supplies the activity's ViewModelStore as a function, so view models created through it share
 * the activity's lifetime.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
