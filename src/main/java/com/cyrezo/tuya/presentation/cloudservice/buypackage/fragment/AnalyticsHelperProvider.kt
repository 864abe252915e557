/*
 * Supplies an AnalyticsHelper from the Koin scope of a ComponentCallbacks owner, as a no-argument
 * function evaluated only when called.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.content.ComponentCallbacks

import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class AnalyticsHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AnalyticsHelper> {
    override fun invoke(): AnalyticsHelper {
        // Each call repeats the scope lookup, so nothing is cached here; qualifier and parameters
        // pass through unchanged.
        return callbacks.getKoinScope().get(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
