/*
 * Each invocation looks up UserData in the Koin scope tied to the given ComponentCallbacks,
 * passing along the optional qualifier and parameter supplier; the file-level opt-in covers the
 * internal Koin API used here.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.password

import android.content.ComponentCallbacks
import com.cyrezo.indihomesmart.common.data.UserData
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UserDataInjectLambda(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UserData {
    override fun invoke(): UserData =
        callbacks.getKoinScope().get(UserData::class, qualifier, parameters)
}
