/*
 * Returns the ViewModelStore of whichever owner the producer yields, looking it up again on every
 * call.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class EditProfileViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
