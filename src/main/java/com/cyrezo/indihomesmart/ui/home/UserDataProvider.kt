/*
 * Resolves UserData from the Koin scope of an Android component on each invocation, forwarding the
 * optional qualifier and parameter supplier.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.home

import android.content.ComponentCallbacks
import com.cyrezo.indihomesmart.common.data.UserData
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UserDataProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> UserData {
    override fun invoke(): UserData {
        // Nothing is cached here; every call asks the scope again.
        return callbacks.getKoinScope().get(clazz = UserData::class, qualifier = qualifier, parameters = parameters)
    }
}
