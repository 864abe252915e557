/*
 * Supplies a Koin-built ViewModelProvider.Factory for EazyCamViewModel as a zero-argument
 * function, pairing a ViewModelStoreOwner with the activity's Koin scope, the stored qualifier and
 * the parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.eazycam.transaction

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.cyrezo.indihomesmart.common.ui.eazycam.EazyCamViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EazyCamViewModelFactoryProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // A new factory is made on every call, and the activity's Koin scope, not the owner, is
        // passed as the scope for resolving the view model.
        return getViewModelFactory(
            owner, EazyCamViewModel::class, qualifier, parameters, null, activity.getKoinScope()
        )
    }
}
