/*
 * Resolves UserData through Koin when invoked, using the component's Koin scope with the qualifier
 * and parameters given at construction.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.eazycam.transaction

import android.content.ComponentCallbacks
import com.cyrezo.indihomesmart.common.data.UserData
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UserDataInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UserData {
    override fun invoke(): UserData {
        // Each invoke performs a fresh lookup, so whether the same instance comes back depends on
        // the Koin definition.
        return callbacks.getKoinScope()
            .get<UserData>(UserData::class, qualifier, parameters)
    }
}
