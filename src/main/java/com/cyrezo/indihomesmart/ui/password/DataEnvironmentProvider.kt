/*
 * Resolves a DataEnvironment from the Koin scope of the given component each time it is invoked,
 * passing the stored qualifier and parameters; the provider itself keeps no instance.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.password

import android.content.ComponentCallbacks
import com.cyrezo.indihome.smart.configs.DataEnvironment
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class DataEnvironmentProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DataEnvironment {
    override fun invoke(): DataEnvironment = callbacks.getKoinScope().get(qualifier, parameters)
}
