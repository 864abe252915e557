/*
 * Builds a Koin-backed ViewModelProvider.Factory for HomeViewModel, pairing the store owner from
 * the producer with the fragment's Koin scope at invoke time.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeViewModelFactory(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Calling the producer here rather than at construction defers choosing the owner until a
        // factory is needed.
        val vmStoreOwner = owner()
        val koinScope = fragment.getKoinScope()
        return getViewModelFactory(vmStoreOwner, HomeViewModel::class, qualifier, parameters, null, koinScope)
    }
}
