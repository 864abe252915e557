/*
 * Builds the AnalyticsHelper for Koin from the scope's Amplitude instance and Android context.
 * Amplitude must therefore be defined in the same graph, or resolution fails here. Call parameters
 * are ignored.
 */
package com.cyrezo.indihomesmart.common.di

import com.amplitude.android.Amplitude
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AnalyticsHelperFactory : (Scope, ParametersHolder) -> AnalyticsHelper {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsHelper {
        return AnalyticsHelper(
            scope.get<Amplitude>(),
            scope.androidContext()
        )
    }
}
