/*
 * Works like the StringFormatter injector but for UserData: each invoke looks up the component's
 * Koin scope and resolves the type with the stored qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.content.ComponentCallbacks
import com.cyrezo.indihomesmart.common.data.UserData
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PaymentMethodFragmentUserDataInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<UserData> {
    override fun invoke(): UserData {
        val scope = callbacks.getKoinScope()
        return scope.get(UserData::class, qualifier, parameters)
    }
}
