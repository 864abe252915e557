/*
 * Builds an OtpViewModel for Koin with no dependencies, so the scope and parameters go unused.
 */
package com.cyrezo.indihomesmart.di

import com.cyrezo.indihomesmart.ui.otp.OtpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val OtpViewModelDefinition: Scope.(ParametersHolder) -> OtpViewModel = { _ ->
    OtpViewModel()
}
