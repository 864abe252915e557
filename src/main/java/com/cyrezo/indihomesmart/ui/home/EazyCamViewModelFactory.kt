/*
 * Builds a Koin-backed ViewModelProvider.Factory for EazyCamViewModel on demand, pairing the store
 * owner from the supplied producer with the fragment's Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.cyrezo.indihomesmart.common.ui.eazycam.EazyCamViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EazyCamViewModelFactory(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner producer runs on each invoke rather than being captured at construction.
        val vmStoreOwner = owner()
        val koinScope = fragment.getKoinScope()
        // The qualifier and parameter supplier pass straight to Koin to pick and build the
        // definition.
        return getViewModelFactory(vmStoreOwner, EazyCamViewModel::class, qualifier, parameters, null, koinScope)
    }
}
