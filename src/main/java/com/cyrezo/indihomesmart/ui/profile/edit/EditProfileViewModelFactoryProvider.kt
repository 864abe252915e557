/*
 * Creates the ViewModelProvider.Factory for EditProfileViewModel through Koin, forwarding the
 * optional qualifier and parameters and resolving definitions from the fragment's own Koin scope;
 * the opt-in covers the internal getKoinScope call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.profile.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EditProfileViewModelFactoryProvider(
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner lambda runs on each invoke, not when this provider is constructed.
        return getViewModelFactory(
            ownerProvider(),
            EditProfileViewModel::class,
            qualifier,
            parameters,
            scope = fragment.getKoinScope(),
        )
    }
}
