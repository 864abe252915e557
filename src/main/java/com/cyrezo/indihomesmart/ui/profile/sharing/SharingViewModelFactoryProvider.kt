/*
 * Acts as a deferred function that builds the Koin view model factory for SharingViewModel only
 * when called. It resolves dependencies from the given activity's Koin scope, keyed by the
 * optional qualifier and parameters. Opting into Koin's internal API is needed for the scope and
 * factory helpers used here.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.profile.sharing

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Builds the Koin view model factory for [SharingViewModel] using the activity's Koin scope.
 */
class SharingViewModelFactoryProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The scope is looked up on every call, so it is read only when a factory is actually
        // requested.
        val koinScope = activity.getKoinScope()
        return getViewModelFactory(
            owner,
            SharingViewModel::class,
            qualifier,
            parameters,
            null,
            koinScope
        )
    }

}
