/*
 * Hands out a ComponentActivity's ViewModelStore as a no-argument function, so callers can read it
 * lazily when they need it.
 */
package com.cyrezo.indihomesmart.ui.eazycam.transaction

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DetailRentalEazyCamActivityViewModelStore(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
