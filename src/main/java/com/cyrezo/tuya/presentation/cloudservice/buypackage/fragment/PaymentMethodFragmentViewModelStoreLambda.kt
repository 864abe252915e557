/*
 * Yields the ViewModelStore of whatever owner the producer returns, reading it again on each call
 * instead of caching it.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PaymentMethodFragmentViewModelStoreLambda(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
