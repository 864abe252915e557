/*
 * Resolves UserData from the component's Koin scope each time it is invoked, forwarding the
 * qualifier and parameter definition; any resolution error from Koin reaches the caller, since
 * nothing here catches it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.notification

import android.content.ComponentCallbacks

import com.cyrezo.indihomesmart.common.data.UserData

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UserDataInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<UserData?> {
    override fun invoke(): UserData? {
        return callbacks.getKoinScope().get<UserData>(qualifier, parameters)
    }

}
