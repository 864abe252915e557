/*
 * Gives the view-model store of whatever owner the producer returns, calling the producer anew on
 * each invoke instead of caching the owner.
 */
package com.cyrezo.indihomesmart.ui.register

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RegisterViewModelStoreProvider : () -> ViewModelStore {

    private val _ownerProducer: () -> ViewModelStoreOwner

    constructor(ownerProducer: () -> ViewModelStoreOwner) {
        _ownerProducer = ownerProducer
    }

    override fun invoke(): ViewModelStore =
        _ownerProducer.invoke().viewModelStore
}
