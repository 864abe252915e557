/*
 * Supplies an AnalyticsHelper as a no-argument function: each invoke looks it up again in the Koin
 * scope of the given ComponentCallbacks with the stored qualifier and parameters, so the Koin
 * definition decides whether instances are shared.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.profile.sharing

import android.content.ComponentCallbacks

import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AnalyticsHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AnalyticsHelper {
    override operator fun invoke(): AnalyticsHelper =
        callbacks.getKoinScope().get(AnalyticsHelper::class, qualifier, parameters)
}
