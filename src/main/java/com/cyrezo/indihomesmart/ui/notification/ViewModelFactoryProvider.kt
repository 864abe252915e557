/*
 * Builds the ViewModelProvider.Factory for NotificationDetailViewModel through Koin, using the
 * fragment's Koin scope so that the view model's dependencies are resolved from it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.notification

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelFactoryProvider(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory?> {
    /**
     * The owner producer is called on every invoke, so the store owner is looked up at that
     * moment; state is null, so the factory gets no initial state.
     */
    override fun invoke(): ViewModelProvider.Factory? {
        return getViewModelFactory(
            owner = owner(),
            clazz = NotificationDetailViewModel::class,
            qualifier = qualifier,
            parameters = parameters,
            state = null,
            scope = fragment.getKoinScope()
        )
    }
}
