/*
 * Looks up a StringFormatter through Koin each time it is invoked, in the scope that getKoinScope
 * gives for the stored component, with the optional qualifier and parameters. Construction
 * resolves nothing, so the lookup waits for the first call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.register

import android.content.ComponentCallbacks
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RegisterStringFormatterProvider : () -> StringFormatter {

    private val _callbacks: ComponentCallbacks
    private val _qualifier: Qualifier?
    private val _parameters: (() -> ParametersHolder)?

    constructor(
        callbacks: ComponentCallbacks,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null
    ) {
        _callbacks = callbacks
        _qualifier = qualifier
        _parameters = parameters
    }

    /**
     * A missing definition makes Koin throw here, at call time.
     */
    override fun invoke(): StringFormatter =
        _callbacks.getKoinScope().get(
            clazz = StringFormatter::class,
            qualifier = _qualifier,
            parameters = _parameters
        )
}
