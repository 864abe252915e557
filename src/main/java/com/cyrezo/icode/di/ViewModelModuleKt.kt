/*
 * Declares a Koin module describing how each screen's view model is built, and it must be loaded
 * into Koin before any of these classes is injected. Each entry is a factory, so every request
 * creates a new instance, with constructor arguments resolved by get() from other definitions by
 * type.
 */
package com.cyrezo.icode.di

import com.cyrezo.icode.presentation.add.AddViewModel
import com.cyrezo.icode.presentation.add.inputwifi.InputWifiViewModel
import com.cyrezo.icode.presentation.add.reset.ResetAddViewModel
import com.cyrezo.icode.presentation.playback.IcodePlaybackViewModel
import com.cyrezo.icode.presentation.player.IcodePlayerViewModel
import com.cyrezo.icode.presentation.player.control.menu.CameraMenuViewModel
import com.cyrezo.icode.presentation.player.new_.NewIcodePlayerViewModel
import com.cyrezo.icode.presentation.player.new_.camera.ICodeCameraViewModel
import com.cyrezo.icode.presentation.player.properties.IcodeCameraPropertiesViewModel
import com.cyrezo.icode.presentation.player.properties.connection.IcodeConnectionViewModel
import com.cyrezo.icode.presentation.player.properties.info.IcodeDeviceInformationViewModel
import com.cyrezo.icode.presentation.player.properties.motion.MotionPropertyViewModel
import com.cyrezo.icode.presentation.player.properties.storage.IcodeStorageViewModel
import com.cyrezo.icode.presentation.timezone.TimeZoneViewModel
import org.koin.dsl.module

/**
 * No view model here is a single, so two injections never share view model state.
 */
val viewModelModule = module {
    factory {
        // If any of these five types lacks a definition, resolution fails when this factory runs,
        // not when the module loads.
        AddViewModel(
            context = get(),
            apiService = get(),
            user = get(),
            userUseCase = get(),
            analyticsHelper = get()
        )
    }
    factory { ResetAddViewModel() }
    factory { TimeZoneViewModel() }
    factory { InputWifiViewModel() }
    factory { IcodePlayerViewModel(user = get()) }
    factory { IcodeStorageViewModel() }
    factory { IcodePlaybackViewModel(permissionUseCase = get()) }
    // The camera view model below also requests icodeData, and both get the same object only if
    // that definition is a single.
    factory { MotionPropertyViewModel(icodeData = get()) }
    factory { NewIcodePlayerViewModel() }
    factory { ICodeCameraViewModel(
        icodeData = get(),
        analyticsHelper = get()
    ) }
    factory {
        IcodeCameraPropertiesViewModel(
            user = get(),
            icodeAPI = get(),
            analyticsHelper = get()
        )
    }
    factory { IcodeDeviceInformationViewModel() }
    factory { IcodeConnectionViewModel() }
    factory { CameraMenuViewModel() }
}
