/*
 * Builds the Amplitude analytics client for Koin by passing the scope's Android context and
 * DataEnvironment to provideAmplitude. Implementing the function type lets an instance stand where
 * a Koin definition lambda is expected. Call parameters are ignored.
 */
package com.cyrezo.indihomesmart.common.di

import com.amplitude.android.Amplitude
import com.cyrezo.indihome.smart.configs.DataEnvironment
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AmplitudeFactory : (Scope, ParametersHolder) -> Amplitude {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Amplitude {
        return provideAmplitude(
            scope.androidContext(),
            scope.get<DataEnvironment>()
        )
    }
}
