/*
 * Builds a Koin view-model factory for RegisterViewModel when invoked, passing along the stored
 * qualifier and parameters. The store owner comes from the producer only at that moment, while the
 * Koin scope always comes from the given fragment, so the owner and the scope can belong to
 * different objects.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.register

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RegisterViewModelFactoryProvider : () -> ViewModelProvider.Factory {

    private val _ownerProducer: () -> ViewModelStoreOwner
    private val _qualifier: Qualifier?
    private val _parameters: (() -> ParametersHolder)?
    private val _fragment: Fragment

    constructor(
        ownerProducer: () -> ViewModelStoreOwner,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null,
        fragment: Fragment
    ) {
        _ownerProducer = ownerProducer
        _qualifier = qualifier
        _parameters = parameters
        _fragment = fragment
    }

    /**
     * The producer runs on every call and a new factory is built each time, so the owner must be
     * obtainable whenever this is invoked.
     */
    override fun invoke(): ViewModelProvider.Factory =
        getViewModelFactory(
            _ownerProducer.invoke(),
            RegisterViewModel::class,
            _qualifier,
            _parameters,
            null,
            _fragment.getKoinScope()
        )
}
