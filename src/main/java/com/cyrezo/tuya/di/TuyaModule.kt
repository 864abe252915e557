package com.cyrezo.tuya.di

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

import org.koin.dsl.module

/**
 * Tuya's Koin Module
 * Add all ViewModel for Tuya module in here
 */
val tuyaViewModelModule = module {
    // Each factory builds a new instance every time it is resolved, so two screens asking for the
    // same type never share one. State meant to be shared needs a single or scoped definition
    // instead. Each get() is resolved by the type of the constructor parameter. If no loaded
    // module provides that type, the failure shows up only when the ViewModel is first requested,
    // not when this module is loaded.
    factory { AddTuyaDeviceViewModel(get()) }
    // Definitions are resolved lazily, so the order of lines here does not matter. A dependency
    // may be declared after, or in another module from, the ViewModel that uses it.
    factory { SelectBardiDeviceViewModel(get()) }
    factory { NetworkChooserViewModel(get()) }
    // Every constructor here takes exactly one argument. If a constructor gains a parameter, add
    // one more get() to its lambda, or that definition will not compile.
    factory { TuyaSmartPlugViewModel(get()) }
    factory { TuyaPropertyViewModel(get()) }
    factory { TuyaInstallationViewModel(get()) }
    factory { RealtimeEnergyViewModel(get()) }
    factory { TuyaSmartLampViewModel(get()) }
    factory { WhiteModeViewModel(get()) }
    factory { ColourModeViewModel(get()) }
    factory { TuyaScheduleViewModel(get()) }
    factory { DeviceTimerViewModel(get()) }
    factory { TuyaSocketExtensionViewModel(get()) }
    factory { RenameSubDeviceViewModel(get()) }
    factory { TuyaWallSwitchViewModel(get()) }
    factory { TuyaDoorSensorViewModel(get()) }
    factory { QRCodeViewModel(get()) }
    factory { TuyaSmartCameraViewModel(get()) }
    // This type and TuyaSmartCameraViewModel are registered separately. Each is resolved by its
    // own type, so both can be requested independently.
    factory { NewTuyaSmartCameraViewModel(get()) }
    factory { CameraMenuViewModel(get()) }
    factory { CameraDirectionViewModel(get()) }
    factory { CameraSpeakViewModel(get()) }
    factory { CameraToolViewModel(get()) }
    factory { TuyaSmartCameraPropertiesViewModel(get()) }
    factory { MotionPropertyViewModel(get()) }
    factory { SDCardPropertyViewModel(get()) }
    factory { GatewayViewModel(get()) }
    factory { AddTuyaSubDeviceViewModel(get()) }
    factory { TuyaIPCPlaybackViewModel(get()) }
    factory { CameraMultiviewViewModel(get()) }
    factory { TuyaCameraViewModel(get()) }
    factory { DeviceInformationPropertiesViewModel(get()) }
    factory { TuyaOtherDeviceViewModel(get()) }
    // Each cloud-service ViewModel below is registered on its own. Removing a line breaks only the
    // screen that requests that type, and only at runtime.
    factory { BuypackageViewModel(get()) }
    factory { CloudStatusViewModel(get()) }
    factory { LastPaymentViewModel(get()) }
    factory { TransactionHistoryViewModel(get()) }
    factory { DetailInvoiceViewModel(get()) }
    factory { PackageStatusViewModel(get()) }
    factory { CloudVideoViewModel(get()) }
    factory { UpdateEmailViewModel(get()) }
    factory { CloudVideoPlayerViewModel(get()) }
    factory { DetailTransactionViewModel(get()) }
    factory { PaymentMethodPostpaidViewModel(get()) }
    factory { OtpPostpaidViewModel(get()) }
}
