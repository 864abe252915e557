/*
 * Supplies Koin with a way to build the camera control repository, passing the Android context and
 * one dependency that Koin resolves from the scope.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.data.repository.CameraControlRepository
import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CameraControlRepositoryProvider :
    Function2<Scope, ParametersHolder, ICameraControlRepository> {
    /**
     * Fails unless an Android context was registered when Koin started; the second argument's type
     * comes from the constructor, and the parameters are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = CameraControlRepository(
        scope.androidContext(),
        scope.get()
    )
}
