/*
 * Produces UserData on demand through a lookup in the component's Koin scope, using the qualifier
 * and parameters captured at construction. The lookup is repeated on every invoke. The
 * KoinInternalApi opt-in covers the getKoinScope call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.content.ComponentCallbacks

import com.cyrezo.indihomesmart.common.data.UserData

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class UserDataProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UserData {
    override fun invoke(): UserData {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
