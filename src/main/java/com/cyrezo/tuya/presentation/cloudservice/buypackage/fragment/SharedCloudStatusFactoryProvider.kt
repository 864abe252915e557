/*
 * Produces, when invoked, a Koin ViewModelProvider.Factory for CloudStatusViewModel. Its
 * dependencies come from the fragment's Koin scope, and the owner comes from calling the producer
 * at that moment.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.CloudStatusViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class SharedCloudStatusFactoryProvider(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Qualifier and parameters pass straight through; owner() may return an owner other than
        // the fragment, but the scope is always the fragment's.
        return getViewModelFactory<CloudStatusViewModel>(
            owner(),
            qualifier,
            parameters,
            null,
            fragment.getKoinScope()
        )
    }
}
