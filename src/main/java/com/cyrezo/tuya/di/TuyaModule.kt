/*
 * Registers the Tuya feature's objects with Koin in two module values. tuyaModule holds data
 * sources, repositories and use cases, and tuyaViewModelModule holds ViewModels that ask for those
 * objects by type through get(). Data moves from the Android context and the single data sources
 * into single repositories, which factory-made use cases wrap and hand to ViewModels. Nothing is
 * built when a module is declared: Koin runs each lambda on first request, so the order of
 * declarations has no effect. A type that a get() asks for and neither module declares has to come
 * from another module loaded into the same container; otherwise it fails only when that object is
 * first resolved.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.repository.ICloudServiceRepository
import com.cyrezo.tuya.data.TuyaDataSource
import com.cyrezo.tuya.data.TuyaIPCDataSource
import com.cyrezo.tuya.data.repository.CameraControlRepository
import com.cyrezo.tuya.data.repository.CloudServiceRepository
import com.cyrezo.tuya.data.repository.DeviceControlRepository
import com.cyrezo.tuya.data.repository.IPCPlaybackRepository
import com.cyrezo.tuya.data.repository.IPCPlaybackRepositoryImpl
import com.cyrezo.tuya.data.repository.LampControlRepository
import com.cyrezo.tuya.data.repository.TuyaDeviceScheduleRepository
import com.cyrezo.tuya.data.repository.TuyaDeviceScheduleRepositoryImpl
import com.cyrezo.tuya.data.repository.TuyaDeviceTimerRepository
import com.cyrezo.tuya.data.repository.TuyaDeviceTimerRepositoryImpl
import com.cyrezo.tuya.data.repository.TuyaInstallationRepository
import com.cyrezo.tuya.data.source.remote.DeviceControlRemoteDataSource
import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import com.cyrezo.tuya.domain.repository.IDeviceControlRepository
import com.cyrezo.tuya.domain.repository.ILampControlRepository
import com.cyrezo.tuya.domain.repository.ITuyaInstallationRepository
import com.cyrezo.tuya.domain.usecase.devicecontrol.DeviceControlInteractor
import com.cyrezo.tuya.domain.usecase.devicecontrol.DeviceControlUseCase
import com.cyrezo.tuya.domain.usecase.doorsensor.DoorSensorInteractor
import com.cyrezo.tuya.domain.usecase.doorsensor.DoorSensorUseCase
import com.cyrezo.tuya.domain.usecase.gateway.GatewayUseCase
import com.cyrezo.tuya.domain.usecase.gateway.GatewayUseCaseImpl
import com.cyrezo.tuya.domain.usecase.installation.TuyaInstallationInteractor
import com.cyrezo.tuya.domain.usecase.installation.TuyaInstallationUseCase
import com.cyrezo.tuya.domain.usecase.installation.camera.TuyaIPCInstallationInteractor
import com.cyrezo.tuya.domain.usecase.installation.camera.TuyaIPCInstallationUseCase
import com.cyrezo.tuya.domain.usecase.lampcontrol.LampControlInteractor
import com.cyrezo.tuya.domain.usecase.lampcontrol.LampControlUseCase
import com.cyrezo.tuya.domain.usecase.otherdevice.OtherDeviceInteractor
import com.cyrezo.tuya.domain.usecase.otherdevice.OtherDeviceUseCase
import com.cyrezo.tuya.domain.usecase.smartcamera.SmartCameraUseCase
import com.cyrezo.tuya.domain.usecase.smartcamera.SmartCameraUseCaseImpl
import com.cyrezo.tuya.domain.usecase.smartplug.SmartPlugInteractor
import com.cyrezo.tuya.domain.usecase.smartplug.SmartPlugUseCase
import com.cyrezo.tuya.domain.usecase.socketext.SocketExtInteractor
import com.cyrezo.tuya.domain.usecase.socketext.SocketExtUseCase
import com.cyrezo.tuya.domain.usecase.wallswitch.WallSwitchUsInteractor
import com.cyrezo.tuya.domain.usecase.wallswitch.WallSwitchUseCase
import com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceViewModel
import com.cyrezo.tuya.presentation.adddevice.gateway.AddTuyaSubDeviceViewModel
import com.cyrezo.tuya.presentation.adddevice.installation.TuyaInstallationViewModel
import com.cyrezo.tuya.presentation.adddevice.network.NetworkChooserViewModel
import com.cyrezo.tuya.presentation.adddevice.qrcode.QRCodeViewModel
import com.cyrezo.tuya.presentation.adddevice.select.SelectBardiDeviceViewModel
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.BuypackageViewModel
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.CloudStatusViewModel
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.DetailTransactionViewModel
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.LastPaymentViewModel
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.OtpPostpaidViewModel
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.PaymentMethodPostpaidViewModel
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.UpdateEmailViewModel
import com.cyrezo.tuya.presentation.cloudservice.cloudvideo.CloudVideoViewModel
import com.cyrezo.tuya.presentation.cloudservice.cloudvideo.player.CloudVideoPlayerViewModel
import com.cyrezo.tuya.presentation.cloudservice.packagestatus.PackageStatusViewModel
import com.cyrezo.tuya.presentation.cloudservice.transactionhistory.DetailInvoiceViewModel
import com.cyrezo.tuya.presentation.cloudservice.transactionhistory.TransactionHistoryViewModel
import com.cyrezo.tuya.presentation.dashboard.realtime.RealtimeEnergyViewModel
import com.cyrezo.tuya.presentation.devices.doorsensor.TuyaDoorSensorViewModel
import com.cyrezo.tuya.presentation.devices.gateway.GatewayViewModel
import com.cyrezo.tuya.presentation.devices.other.TuyaOtherDeviceViewModel
import com.cyrezo.tuya.presentation.devices.property.TuyaPropertyViewModel
import com.cyrezo.tuya.presentation.devices.smartcamera.NewTuyaSmartCameraViewModel
import com.cyrezo.tuya.presentation.devices.smartcamera.TuyaSmartCameraViewModel
import com.cyrezo.tuya.presentation.devices.smartcamera.camera.TuyaCameraViewModel
import com.cyrezo.tuya.presentation.devices.smartcamera.control.direction.CameraDirectionViewModel
import com.cyrezo.tuya.presentation.devices.smartcamera.control.menu.CameraMenuViewModel
import com.cyrezo.tuya.presentation.devices.smartcamera.control.speak.CameraSpeakViewModel
import com.cyrezo.tuya.presentation.devices.smartcamera.control.tool.CameraToolViewModel
import com.cyrezo.tuya.presentation.devices.smartcamera.multiview.CameraMultiviewViewModel
import com.cyrezo.tuya.presentation.devices.smartcamera.playback.TuyaIPCPlaybackViewModel
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.TuyaSmartCameraPropertiesViewModel
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.deviceinformation.DeviceInformationPropertiesViewModel
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.motion.MotionPropertyViewModel
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.sdcard.SDCardPropertyViewModel
import com.cyrezo.tuya.presentation.devices.smartlamp.TuyaSmartLampViewModel
import com.cyrezo.tuya.presentation.devices.smartlamp.mode.colour.ColourModeViewModel
import com.cyrezo.tuya.presentation.devices.smartlamp.mode.white.WhiteModeViewModel
import com.cyrezo.tuya.presentation.devices.smartplug.TuyaSmartPlugViewModel
import com.cyrezo.tuya.presentation.devices.socketext.TuyaSocketExtensionViewModel
import com.cyrezo.tuya.presentation.devices.subdevice.RenameSubDeviceViewModel
import com.cyrezo.tuya.presentation.devices.wallswitch.TuyaWallSwitchViewModel
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleViewModel
import com.cyrezo.tuya.presentation.schedule.timer.DeviceTimerViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * A single is created once per Koin container on first request and reused afterwards, while a
 * factory runs its lambda again on every request.
 */
val tuyaModule = module {
    // androidContext() reads the context given when Koin starts and throws if none was given, so
    // this entry and every other one that takes the context cannot resolve without it.
    single { UserData(androidContext()) }
    // One shared instance; its constructor argument is found by the parameter's type, not by
    // position in this file.
    single { DeviceControlRemoteDataSource(get()) }
    // Bound under the interface type only, so consumers must ask for WallSwitchUseCase; a request
    // for WallSwitchUsInteractor itself finds no definition.
    factory<WallSwitchUseCase> { WallSwitchUsInteractor(get()) }
    // Both dependencies are resolved by parameter type each time a new interactor is built, so a
    // single dependency comes back as the same object every time.
    factory<DoorSensorUseCase> { DoorSensorInteractor(get(), get()) }
    factory<TuyaIPCInstallationUseCase> { TuyaIPCInstallationInteractor(get()) }
    factory<SmartPlugUseCase> { SmartPlugInteractor(get()) }
    factory<SmartCameraUseCase> { SmartCameraUseCaseImpl(get()) }
    factory<OtherDeviceUseCase> { OtherDeviceInteractor(get()) }
    // Typed with the common domain interface, so any class in the same container that requests
    // ICloudServiceRepository receives this one shared instance.
    single<ICloudServiceRepository> { CloudServiceRepository(get()) }
    // Built once from the context and three dependencies resolved by type; every repository that
    // takes it shares that instance, and any state it holds lasts as long as the container.
    single { TuyaDataSource(androidContext(), get(), get(), get()) }
    single { TuyaIPCDataSource(androidContext()) }
    // Five dependencies resolved by parameter type. Because this is a single, any state it keeps
    // is seen by every TuyaInstallationInteractor, even though those are built anew on each
    // request.
    single<ITuyaInstallationRepository> {
        TuyaInstallationRepository(get(), get(), get(), get(), get())
    }
    factory<TuyaInstallationUseCase> { TuyaInstallationInteractor(get()) }
    // Unlike the repositories around it, this one is a factory, so each consumer gets its own
    // instance and nothing is shared between consumers through it.
    factory<TuyaDeviceTimerRepository> { TuyaDeviceTimerRepositoryImpl(get(), get()) }
    factory<GatewayUseCase> { GatewayUseCaseImpl(get()) }
    // The device screens share one repository of each kind, which keeps the device the SDK calls
    // and the Firebase status of the signed-in user.
    single<IDeviceControlRepository> { DeviceControlRepository(get(), get(), get()) }
    // Singles, so every use case or ViewModel that requests one of these interfaces gets the same
    // object for the life of the container.
    single<ILampControlRepository> { LampControlRepository(get(), get(), get()) }
    single<TuyaDeviceScheduleRepository> { TuyaDeviceScheduleRepositoryImpl(get(), get(), get()) }
    // Takes the Android context plus one resolved dependency, and as a single it holds that
    // context for as long as the container lives.
    single<ICameraControlRepository> { CameraControlRepository(androidContext(), get()) }
    // No constructor arguments, so this entry resolves without any other definition.
    single<IPCPlaybackRepository> { IPCPlaybackRepositoryImpl() }
    // Interactors are rebuilt on every request but wrap the shared repository, so two screens
    // holding different interactor instances still act on one repository.
    factory<DeviceControlUseCase> { DeviceControlInteractor(get()) }
    factory<LampControlUseCase> { LampControlInteractor(get()) }
    factory<SocketExtUseCase> { SocketExtInteractor(get()) }
}

/**
 * Tuya's Koin Module
 * Add all ViewModel for Tuya module in here
 */
val tuyaViewModelModule = module {
    // All entries here are factories, so Koin keeps no reference to these ViewModels and returns a
    // new one per request. The caller decides how long it lives. Each new instance gets the same
    // singles but freshly built factory objects.
    factory { AddTuyaDeviceViewModel(get(), get(), get(), get()) }
    factory { SelectBardiDeviceViewModel(get()) }
    factory { NetworkChooserViewModel(get(), get()) }
    // Each get() fills one constructor parameter, so every lambda passes as many as its
    // ViewModel's constructor takes.
    factory { TuyaSmartPlugViewModel(get(), get()) }
    factory { TuyaPropertyViewModel(get(), get(), get()) }
    factory { TuyaInstallationViewModel(get(), get()) }
    factory { RealtimeEnergyViewModel(get()) }
    factory { TuyaSmartLampViewModel(get(), get()) }
    // These two take no arguments and need nothing from the container.
    factory { WhiteModeViewModel() }
    factory { ColourModeViewModel() }
    factory { TuyaScheduleViewModel(get()) }
    factory { DeviceTimerViewModel(get()) }
    factory { TuyaSocketExtensionViewModel(get(), get()) }
    factory { RenameSubDeviceViewModel(get(), get()) }
    factory { TuyaWallSwitchViewModel(get(), get()) }
    factory { TuyaDoorSensorViewModel(get(), get()) }
    factory { QRCodeViewModel(get()) }
    factory { TuyaSmartCameraViewModel(get()) }
    factory { NewTuyaSmartCameraViewModel(get(), get()) }
    factory { CameraMenuViewModel(get()) }
    factory { CameraDirectionViewModel(get()) }
    factory { CameraSpeakViewModel(get(), get()) }
    factory { CameraToolViewModel(get(), get()) }
    // Four dependencies, each matched by its parameter type, so two parameters of the same type
    // would receive the same definition.
    factory { TuyaSmartCameraPropertiesViewModel(get(), get(), get(), get()) }
    factory { MotionPropertyViewModel(get()) }
    factory { SDCardPropertyViewModel(get()) }
    factory { GatewayViewModel(get(), get()) }
    factory { AddTuyaSubDeviceViewModel(get()) }
    factory { TuyaIPCPlaybackViewModel(get(), get()) }
    factory { CameraMultiviewViewModel(get()) }
    factory { TuyaCameraViewModel(get(), get()) }
    factory { DeviceInformationPropertiesViewModel(get(), get(), get(), get()) }
    factory { TuyaOtherDeviceViewModel(get()) }
    // The cloud-service ViewModels from here down are resolved the same way. A ViewModel that
    // needs ICloudServiceRepository gets the single bound in tuyaModule, so both modules must be
    // loaded into one container.
    factory { BuypackageViewModel(get(), get()) }
    factory { CloudStatusViewModel(get(), get()) }
    factory { LastPaymentViewModel(get(), get()) }
    factory { TransactionHistoryViewModel(get()) }
    factory { DetailInvoiceViewModel(get()) }
    factory { PackageStatusViewModel(get()) }
    factory { CloudVideoViewModel(get(), get()) }
    factory { UpdateEmailViewModel(get()) }
    factory { CloudVideoPlayerViewModel(get()) }
    factory { DetailTransactionViewModel(get()) }
    factory { PaymentMethodPostpaidViewModel(get()) }
    // If any get() here has no matching definition, the failure happens when this ViewModel is
    // first requested, not when Koin starts.
    factory { OtpPostpaidViewModel(get()) }
}
