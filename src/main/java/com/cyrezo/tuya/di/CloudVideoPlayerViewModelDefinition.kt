/*
 * Builds a CloudVideoPlayerViewModel for Koin from its scope, ignoring any parameters passed at
 * resolution time.
 */
package com.cyrezo.tuya.di

import com.cyrezo.tuya.data.repository.IPCPlaybackRepository
import com.cyrezo.tuya.presentation.cloudservice.cloudvideo.player.CloudVideoPlayerViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolution fails if no IPCPlaybackRepository can be found from this scope.
 */
val cloudVideoPlayerViewModelDefinition: Function2<Scope, ParametersHolder, CloudVideoPlayerViewModel> = {
    scope, _ ->
    CloudVideoPlayerViewModel(scope.get<IPCPlaybackRepository>())
}
