/*
 * Builds a BrandViewModel for Koin, resolving its use case from the scope by type and ignoring any
 * parameters.
 */
package com.cyrezo.indihomesmart.di

import com.cyrezo.indihomesmart.ui.adddevice.brand.BrandViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BrandViewModelDefinition: Scope.(ParametersHolder) -> BrandViewModel = { _ ->
    BrandViewModel(
        useCase = get()
    )
}
