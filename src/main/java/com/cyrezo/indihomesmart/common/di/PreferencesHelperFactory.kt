/*
 * Builds PreferencesHelper from the Android context alone. Koin must have been started with
 * androidContext, or resolution fails. Call parameters are ignored.
 */
package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.utils.preferences.PreferencesHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PreferencesHelperFactory : (Scope, ParametersHolder) -> PreferencesHelper {


    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PreferencesHelper {
        return PreferencesHelper(
            scope.androidContext()
        )
    }
}
