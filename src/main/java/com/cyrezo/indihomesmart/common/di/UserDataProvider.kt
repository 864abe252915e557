package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.data.UserData
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * androidContext() throws unless an Android context was registered when Koin started.
 */
object UserDataProvider : Function2<Scope, ParametersHolder, UserData> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserData=
        UserData(scope.androidContext())
}
