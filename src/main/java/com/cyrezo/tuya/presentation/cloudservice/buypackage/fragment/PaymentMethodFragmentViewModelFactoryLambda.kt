/*
 * Builds the ViewModelProvider.Factory for CloudStatusViewModel on demand. Invoke first asks the
 * owner producer for the store owner, then takes the Koin scope from the fragment. Definitions
 * therefore resolve in the fragment's scope even when the store owner is another component. The
 * qualifier and parameter producer are forwarded unchanged to the factory.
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

class PaymentMethodFragmentViewModelFactoryLambda(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = owner.invoke()
        val scope = fragment.getKoinScope()
        return getViewModelFactory(storeOwner, CloudStatusViewModel::class, qualifier, parameters, null, scope)
    }
}
