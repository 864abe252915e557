/*
 * Gives Koin a new StringFormatter with no dependencies on each invocation; scope and parameters
 * go unused.
 */
package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.utils.StringFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class StringFormatterFactory : (Scope, ParametersHolder) -> StringFormatter {

    override fun invoke(scope: Scope, parameters: ParametersHolder): StringFormatter {
        return StringFormatter()
    }
}
