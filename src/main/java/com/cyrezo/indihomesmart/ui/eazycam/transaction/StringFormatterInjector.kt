/*
 * Resolves a StringFormatter through Koin on demand, looking it up in the component's Koin scope
 * with the qualifier and parameters given at construction.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.eazycam.transaction

import android.content.ComponentCallbacks
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class StringFormatterInjector(
    private val callbacks: ComponentCallbacks, 
    private val qualifier: Qualifier?, 
    private val parameters: ParametersDefinition?
) : () -> StringFormatter {
    override fun invoke(): StringFormatter {
        // Nothing is resolved before invoke, so the scope need only exist by then.
        return callbacks.getKoinScope().get<StringFormatter>(StringFormatter::class, qualifier, parameters)
    }
}
