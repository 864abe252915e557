/*
 * Builds the ViewModelProvider.Factory for NotificationViewModel through Koin. Each call asks
 * ownerProducer for a ViewModelStoreOwner. It then uses the fragment's Koin scope, so the factory
 * can resolve the fragment's scoped dependencies along with the given qualifier and parameters.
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

class NotificationViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // ownerProducer is called inside invoke, so the owner is looked up when the factory is
        // needed and not when this provider is built.
        return getViewModelFactory(ownerProducer(),
            NotificationViewModel::class,
            qualifier,
            parameters,
            scope = fragment.getKoinScope(),
        )
    }

}
