/*
 * Creates the camera playback repository for Koin without resolving anything from the scope.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.data.repository.IPCPlaybackRepository
import com.cyrezo.tuya.data.repository.IPCPlaybackRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IpcPlaybackRepositoryProvider : Function2<Scope, ParametersHolder, IPCPlaybackRepository> {
    /**
     * Ignores both arguments and returns a newly constructed implementation on each call.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IPCPlaybackRepository {
        return IPCPlaybackRepositoryImpl()
    }
}
