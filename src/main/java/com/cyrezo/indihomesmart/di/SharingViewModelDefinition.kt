/*
 * Koin definition function that builds a SharingViewModel by resolving DeviceUseCase, UserData,
 * UserUseCase and AnalyticsHelper from the given scope.
 */
package com.cyrezo.indihomesmart.di

import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.ui.profile.sharing.SharingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharingViewModelDefinition : Function2<Scope, ParametersHolder, SharingViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SharingViewModel {
        // Instances are looked up on every invoke, so each new view model receives whatever the
        // scope holds at that moment.
        return SharingViewModel(
            scope.get<DeviceUseCase>(),
            scope.get<UserData>(),
            scope.get<UserUseCase>(),
            scope.get<AnalyticsHelper>()
        )
    }
}
