/*
 * Resolves a DateHelper through Koin on demand, acting as a zero-argument function that looks it
 * up in the component's Koin scope with the stored qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.eazycam.transaction

import android.content.ComponentCallbacks
import com.cyrezo.indihomesmart.common.utils.DateHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DateHelperInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DateHelper {
    override fun invoke(): DateHelper {
        // The lookup runs on each call, not at construction.
        return callbacks.getKoinScope().get<DateHelper>(DateHelper::class, qualifier, parameters)
    }
}
