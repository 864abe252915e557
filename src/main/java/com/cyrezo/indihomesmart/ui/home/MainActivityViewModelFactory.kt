/*
 * Builds a Koin-backed ViewModelProvider.Factory for MainActivityViewModel, taking the store owner
 * from the producer and the definitions from the fragment's Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.cyrezo.indihomesmart.ui.MainActivityViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivityViewModelFactory(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Invoking the producer here defers choosing the owner until a factory is actually
        // requested.
        val vmStoreOwner = owner()
        val koinScope = fragment.getKoinScope()
        // The qualifier and parameter supplier pass straight to Koin to select and construct the
        // definition.
        return getViewModelFactory(vmStoreOwner, MainActivityViewModel::class, qualifier, parameters, null, koinScope)
    }
}
