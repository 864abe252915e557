/*
 * Hands back the ViewModelStore of the owner the producer returns, so stored ViewModels share that
 * owner's lifetime.
 */
package com.cyrezo.indihomesmart.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
