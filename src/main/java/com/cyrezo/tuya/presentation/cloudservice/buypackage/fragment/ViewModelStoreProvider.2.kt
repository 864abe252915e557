package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStore> {
    /**
     * ownerProducer runs on every call and is not cached here.
     */
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
