/*
 * Each invocation looks up a StringFormatter in the Koin scope tied to the given
 * ComponentCallbacks, passing along the optional qualifier and parameter supplier; the file-level
 * opt-in covers the internal Koin API used for that lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.password

import android.content.ComponentCallbacks
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class StringFormatterInjectLambda(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> StringFormatter {
    override fun invoke(): StringFormatter =
        callbacks.getKoinScope().get(StringFormatter::class, qualifier, parameters)
}
