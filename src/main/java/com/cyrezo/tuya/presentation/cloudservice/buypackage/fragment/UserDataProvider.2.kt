package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.content.ComponentCallbacks

import com.cyrezo.indihomesmart.common.data.UserData

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class UserDataProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<UserData> {
    /**
     * Resolves UserData from the Koin scope of callbacks on every call. Null qualifier or
     * parameters are passed through unchanged.
     */
    override fun invoke(): UserData {
        return callbacks.getKoinScope().get<UserData>(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
