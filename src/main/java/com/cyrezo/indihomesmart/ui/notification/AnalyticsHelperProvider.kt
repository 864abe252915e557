/*
 * Resolves an AnalyticsHelper from the Koin scope tied to the given ComponentCallbacks whenever it
 * is invoked, passing the optional qualifier and parameters through to the lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.notification

import android.content.ComponentCallbacks
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AnalyticsHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AnalyticsHelper> {
    override fun invoke(): AnalyticsHelper {
        // The scope lookup runs again on every call, because nothing is cached in this class.
        return callbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)
    }
}
