/*
 * Resolves a StringFormatter from the given component's Koin scope on every invoke, passing the
 * optional qualifier and parameters through; the opt-in is needed because getKoinScope is marked
 * as an internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.notification

import android.content.ComponentCallbacks

import com.cyrezo.indihomesmart.common.utils.StringFormatter

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class StringFormatterInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<StringFormatter?> {
    override fun invoke(): StringFormatter {
        return callbacks.getKoinScope().get<StringFormatter>(qualifier, parameters)
    }

}
