/*
 * Builds a Koin-backed ViewModelProvider.Factory for BuypackageViewModel. The store owner comes
 * from the supplied producer, and the fragment's Koin scope supplies the definitions. The stored
 * qualifier and parameters are forwarded so the factory resolves the matching view model
 * definition. Both the owner and the scope are looked up again on each invoke.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.BuypackageViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ViewModelFactoryProvider(
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner producer is evaluated only here, when invoke runs, not when this provider is
        // constructed.
        val owner = ownerProvider()
        val scope = fragment.getKoinScope()
        return getViewModelFactory(
            owner,
            BuypackageViewModel::class,
            qualifier,
            parameters,
            null,
            scope
        )
    }
}
