/*
 * Builds the Koin-backed factory that creates TuyaIPCPlaybackViewModel for the given store owner.
 * It resolves dependencies from the passed activity's Koin scope, using the optional qualifier and
 * lazily supplied parameters.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is required because getViewModelFactory and getKoinScope are marked as internal Koin
 * API.
 */
@OptIn(KoinInternalApi::class)
internal fun TuyaIPCPlaybackActivity.playbackViewModelFactory(
    owner: ViewModelStoreOwner,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
    activity: ComponentActivity
): ViewModelProvider.Factory = getViewModelFactory<TuyaIPCPlaybackViewModel>(
    owner,
    qualifier,
    parameters,
    null,
    activity.getKoinScope()
)
