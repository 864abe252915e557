/*
 * Resolves a UserData from the Koin scope of the given component each time it is invoked,
 * forwarding the optional qualifier and lazily built parameters; the opt-in is needed because
 * getKoinScope is an internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.profile.edit

import android.content.ComponentCallbacks

import com.cyrezo.indihomesmart.common.data.UserData

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EditProfileUserDataProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> UserData {

    override fun invoke(): UserData {
        return callbacks.getKoinScope().get(
            UserData::class,
            qualifier,
            parameters,
        )
    }
}
