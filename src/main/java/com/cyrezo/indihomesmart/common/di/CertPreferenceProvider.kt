package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.utils.preferences.CertPreference
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CertPreferenceProvider : Function2<Scope, ParametersHolder, CertPreference> {
    /**
     * androidContext() fails unless Koin was started with an Android context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CertPreference = provideCertPref(scope.androidContext())
}
