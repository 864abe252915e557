package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.repository.ICloudServiceRepository
import com.cyrezo.tuya.data.TuyaDataSource
import com.cyrezo.tuya.data.TuyaIPCDataSource
import com.cyrezo.tuya.data.repository.CloudServiceRepository
import com.cyrezo.tuya.data.repository.TuyaDeviceTimerRepository
import com.cyrezo.tuya.data.repository.TuyaDeviceTimerRepositoryImpl
import com.cyrezo.tuya.data.repository.TuyaInstallationRepository
import com.cyrezo.tuya.data.source.remote.DeviceControlRemoteDataSource
import com.cyrezo.tuya.domain.repository.ITuyaInstallationRepository
import com.cyrezo.tuya.domain.usecase.doorsensor.DoorSensorInteractor
import com.cyrezo.tuya.domain.usecase.doorsensor.DoorSensorUseCase
import com.cyrezo.tuya.domain.usecase.gateway.GatewayUseCase
import com.cyrezo.tuya.domain.usecase.gateway.GatewayUseCaseImpl
import com.cyrezo.tuya.domain.usecase.installation.TuyaInstallationInteractor
import com.cyrezo.tuya.domain.usecase.installation.TuyaInstallationUseCase
import com.cyrezo.tuya.domain.usecase.installation.camera.TuyaIPCInstallationInteractor
import com.cyrezo.tuya.domain.usecase.installation.camera.TuyaIPCInstallationUseCase
import com.cyrezo.tuya.domain.usecase.otherdevice.OtherDeviceInteractor
import com.cyrezo.tuya.domain.usecase.otherdevice.OtherDeviceUseCase
import com.cyrezo.tuya.domain.usecase.smartcamera.SmartCameraUseCase
import com.cyrezo.tuya.domain.usecase.smartcamera.SmartCameraUseCaseImpl
import com.cyrezo.tuya.domain.usecase.smartplug.SmartPlugInteractor
import com.cyrezo.tuya.domain.usecase.smartplug.SmartPlugUseCase
import com.cyrezo.tuya.domain.usecase.wallswitch.WallSwitchUseCase
import com.cyrezo.tuya.domain.usecase.wallswitch.WallSwitchUsInteractor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Each get() is resolved by the constructor parameter's type, so each parameter type needs exactly
 * one binding among the loaded modules. single gives one shared instance per Koin application,
 * while factory builds a new one on every injection.
 */
val tuyaModule = module {
    // androidContext() needs the Android context to be supplied when Koin starts, or resolution
    // fails here.
    single { UserData(androidContext()) }
    single { DeviceControlRemoteDataSource(get()) }
    factory<WallSwitchUseCase> { WallSwitchUsInteractor(get()) }
    factory<DoorSensorUseCase> { DoorSensorInteractor(get(), get()) }
    factory<TuyaIPCInstallationUseCase> { TuyaIPCInstallationInteractor(get()) }
    factory<SmartPlugUseCase> { SmartPlugInteractor(get()) }
    factory<SmartCameraUseCase> { SmartCameraUseCaseImpl(get()) }
    factory<OtherDeviceUseCase> { OtherDeviceInteractor(get()) }
    single<ICloudServiceRepository> { CloudServiceRepository(get()) }
    single { TuyaDataSource(androidContext(), get(), get(), get()) }
    single { TuyaIPCDataSource(androidContext()) }
    // As a single, every installation use case built from this module shares one repository and
    // whatever state it keeps.
    single<ITuyaInstallationRepository> {
        TuyaInstallationRepository(get(), get(), get(), get(), get())
    }
    factory<TuyaInstallationUseCase> { TuyaInstallationInteractor(get()) }
    factory<TuyaDeviceTimerRepository> { TuyaDeviceTimerRepositoryImpl(get(), get()) }
    factory<GatewayUseCase> { GatewayUseCaseImpl(get()) }
}
/**
 * This repeats bindings from tuyaModule, but all as factory. Here ITuyaInstallationRepository is
 * built anew for each TuyaInstallationInteractor, not shared.
 */
val tuyaViewModelModule = module{
    factory<SmartCameraUseCase> { SmartCameraUseCaseImpl(get()) }
    factory<ITuyaInstallationRepository> {
        TuyaInstallationRepository(get(), get(), get(), get(), get())
    }
    factory<TuyaInstallationUseCase> { TuyaInstallationInteractor(get()) }
    factory<TuyaIPCInstallationUseCase> { TuyaIPCInstallationInteractor(get()) }
    factory<SmartPlugUseCase> { SmartPlugInteractor(get()) }
    factory<DoorSensorUseCase> { DoorSensorInteractor(get(), get()) }
    factory<WallSwitchUseCase> { WallSwitchUsInteractor(get()) }
    factory<OtherDeviceUseCase> { OtherDeviceInteractor(get()) }
    factory<GatewayUseCase> { GatewayUseCaseImpl(get()) }
}
