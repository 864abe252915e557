/*
 * Builds a ScanDeviceViewModel for Koin with no injected arguments, so the scope and parameters
 * are unused.
 */
package com.cyrezo.indihomesmart.di

import com.cyrezo.indihomesmart.ui.scanner.ScanDeviceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ScanDeviceViewModelDefinition: Scope.(ParametersHolder) -> ScanDeviceViewModel = { _ ->
    ScanDeviceViewModel()
}
