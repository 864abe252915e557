/*
 * Gives Koin a new DateHelper with no dependencies each time it is invoked; scope and parameters
 * go unused.
 */
package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.utils.DateHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DateHelperFactory : (Scope, ParametersHolder) -> DateHelper {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DateHelper {
        return DateHelper()
    }
}
