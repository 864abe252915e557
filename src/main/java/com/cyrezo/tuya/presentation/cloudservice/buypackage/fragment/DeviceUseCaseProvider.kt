/*
 * Supplies a DeviceUseCase on demand by asking the component's Koin scope for it with the stored
 * qualifier and parameters. Nothing is resolved until invoke runs, and each call repeats the
 * lookup. Opting in to KoinInternalApi allows the call to getKoinScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.content.ComponentCallbacks

import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class DeviceUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DeviceUseCase {
    override fun invoke(): DeviceUseCase {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
