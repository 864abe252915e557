/*
 * Resolves an AnalyticsHelper from the Koin scope of an Android component each time it is invoked,
 * passing through an optional qualifier and parameter supplier.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.home

import android.content.ComponentCallbacks
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AnalyticsHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AnalyticsHelper {

    override fun invoke(): AnalyticsHelper {
        // The scope lookup happens on every call, so the component's Koin scope must exist when
        // this is invoked, not merely when it is constructed.
        return callbacks.getKoinScope().get(clazz = AnalyticsHelper::class, qualifier = qualifier, parameters = parameters)
    }
}
