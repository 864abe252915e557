/*
 * Koin definition function that builds an AccountHistoryViewModel from the UserData and
 * UserUseCase registered in the given scope.
 */
package com.cyrezo.indihomesmart.di

import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.indihomesmart.ui.profile.history.AccountHistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountHistoryViewModelDefinition : Function2<Scope, ParametersHolder, AccountHistoryViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AccountHistoryViewModel {
        // Each get resolves from the scope, and a missing definition makes Koin throw before the
        // view model is constructed.
        return AccountHistoryViewModel(
            scope.get<UserData>(),
            scope.get<UserUseCase>()
        )
    }
}
