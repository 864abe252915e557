/*
 * Supplies the activity's own view model store, so view models live as long as that activity's
 * store.
 */
package com.cyrezo.icode.presentation.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
