/*
 * Hands out a ViewModelProvider.Factory for OtpPostpaidViewModel by calling Koin's
 * getViewModelFactory. Dependencies are resolved from the given fragment's Koin scope, so the
 * fragment must be attached to a Koin scope when the factory is requested. The file-wide opt-in is
 * there for the internal Koin API used below.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.OtpPostpaidViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Builds the Koin factory for OtpPostpaidViewModel within the fragment's scope.
class OtpPostpaidViewModelFactoryProvider(
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val qualifierValue: Qualifier?,
    private val parametersProvider: (() -> ParametersHolder)?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * The owner is read through ownerProvider on each call, so it is resolved only when a factory
     * is requested. Parameters are passed on as the provider itself, and no saved-state bundle is
     * given.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return getViewModelFactory(
            owner = ownerProvider(),
            clazz = OtpPostpaidViewModel::class,
            qualifier = qualifierValue,
            parameters = parametersProvider,
            state = null,
            scope = fragment.getKoinScope()
        )
    }
}
