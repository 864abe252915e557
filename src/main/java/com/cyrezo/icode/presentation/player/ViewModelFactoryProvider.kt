/*
 * Builds the Koin factory that creates IcodePlayerViewModel for the given store owner, passing
 * along the optional qualifier and parameters.
 */
package com.cyrezo.icode.presentation.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class ViewModelFactoryProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Resolving the scope inside invoke delays the lookup until the factory is first
        // requested.
        val scope = activity.getKoinScope()
        return getViewModelFactory(owner, IcodePlayerViewModel::class, qualifier, parameters, scope = scope)
    }
}
