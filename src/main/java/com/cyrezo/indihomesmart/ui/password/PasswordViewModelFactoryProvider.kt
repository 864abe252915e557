/*
 * Supplies a ViewModelProvider.Factory that creates PasswordViewModel through Koin, combining the
 * given store owner, qualifier and parameters with the activity's Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.password

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PasswordViewModelFactoryProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Each call builds a fresh factory, resolving definitions in the activity's scope rather
        // than one derived from owner.
        return getViewModelFactory(owner, PasswordViewModel::class, qualifier, parameters, null, scope = activity.getKoinScope())
    }
}
