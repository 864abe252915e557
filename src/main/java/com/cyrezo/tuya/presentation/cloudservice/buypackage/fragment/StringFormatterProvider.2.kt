package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.content.ComponentCallbacks

import com.cyrezo.indihomesmart.common.utils.StringFormatter

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class StringFormatterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<StringFormatter> {
    /**
     * Resolves StringFormatter from the Koin scope of callbacks on every call. Null qualifier or
     * parameters are passed through unchanged.
     */
    override fun invoke(): StringFormatter {
        return callbacks.getKoinScope().get<StringFormatter>(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
