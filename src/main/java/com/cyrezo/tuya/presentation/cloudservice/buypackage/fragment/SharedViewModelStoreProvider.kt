/*
 * Returns the ViewModelStore of whichever owner the producer gives at call time, so stored
 * ViewModels share that owner's lifetime.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class SharedViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
