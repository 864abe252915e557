/*
 * Resolves a StringFormatter from the Koin scope of the given component on every invoke, so it
 * suits lazy injection. The qualifier and optional parameter producer pass straight through, and a
 * missing definition fails at that call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.content.ComponentCallbacks
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PaymentMethodFragmentStringFormatterInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<StringFormatter> {
    override fun invoke(): StringFormatter {
        val scope = callbacks.getKoinScope()
        return scope.get(StringFormatter::class, qualifier, parameters)
    }
}
