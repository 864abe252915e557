package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProvider: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    /**
     * Asks for the owner at each call rather than holding one.
     */
    override fun invoke(): ViewModelStore {
        val owner = ownerProvider()
        return owner.viewModelStore
    }
}
