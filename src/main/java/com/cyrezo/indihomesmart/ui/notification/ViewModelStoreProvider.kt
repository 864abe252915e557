/*
 * Returns the ViewModelStore of whatever owner the producer yields, calling the producer anew on
 * each invoke.
 */
package com.cyrezo.indihomesmart.ui.notification

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
