package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.repository.ICloudServiceRepository
import com.cyrezo.tuya.data.repository.TuyaDeviceScheduleRepository
import com.cyrezo.tuya.data.source.remote.DeviceControlRemoteDataSource
import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import com.cyrezo.tuya.domain.repository.IDeviceControlRepository
import com.cyrezo.tuya.domain.repository.ILampControlRepository
import com.cyrezo.tuya.domain.repository.ITuyaInstallationRepository
import com.cyrezo.tuya.domain.usecase.devicecontrol.DeviceControlUseCase
import com.cyrezo.tuya.domain.usecase.doorsensor.DoorSensorUseCase
import com.cyrezo.tuya.domain.usecase.installation.camera.TuyaIPCInstallationUseCase
import com.cyrezo.tuya.domain.usecase.lampcontrol.LampControlUseCase
import com.cyrezo.tuya.domain.usecase.otherdevice.OtherDeviceUseCase
import com.cyrezo.tuya.domain.usecase.smartcamera.SmartCameraUseCase
import com.cyrezo.tuya.domain.usecase.smartplug.SmartPlugUseCase
import com.cyrezo.tuya.domain.usecase.socketext.SocketExtUseCase
import com.cyrezo.tuya.domain.usecase.wallswitch.WallSwitchUseCase
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registers the Tuya bindings when invoked with a Koin module. Each definition is bound under its
 * lambda's declared return type, not the class it constructs, so lookups must ask for that type.
 */
internal object TuyaModuleDefinition : (Module) -> Unit {

    private val userDataFunction: Function2<Scope, ParametersHolder, UserData> = {
            _:Scope, _:ParametersHolder ->
        UserData()}

    private val deviceControlRemoteDataSourceFunction: Function2<Scope, ParametersHolder, DeviceControlRemoteDataSource> = {
            _:Scope, _:ParametersHolder ->
        DeviceControlRemoteDataSource()}

    /**
     * Bound as IDeviceControlRepository only; a lookup for DeviceControlRepository itself finds no
     * definition.
     */
    private val iDeviceControlRepositoryFunction: Function2<Scope, ParametersHolder, IDeviceControlRepository> = {
            _:Scope, _:ParametersHolder ->
        DeviceControlRepository()}

    private val iLampControlRepositoryFunction: Function2<Scope, ParametersHolder, ILampControlRepository> = {
            _:Scope, _:ParametersHolder ->
        LampControlRepository()}

    private val tuyaDeviceScheduleRepositoryFunction: Function2<Scope, ParametersHolder, TuyaDeviceScheduleRepository> = {
            _:Scope, _:ParametersHolder ->
        TuyaDeviceScheduleRepository()}

    private val iCameraControlRepositoryFunction: Function2<Scope, ParametersHolder, ICameraControlRepository> = {
            _:Scope, _:ParametersHolder ->
        CameraControlRepository()}

    /**
     * Each nested use case is a factory, so every DeviceControlUseCase gets fresh use-case
     * instances. Those that take IDeviceControlRepository all share the one singleton repository.
     */
    private val deviceControlUseCaseFunction: Function2<Scope, ParametersHolder, DeviceControlUseCase> = { it:Scope, _:ParametersHolder ->
        DeviceControlUseCase(
            socketExtUseCase = it.get<SocketExtUseCase>(null,null),
            wallSwitchUseCase = it.get<WallSwitchUseCase>(null,null),
            doorSensorUseCase = it.get<DoorSensorUseCase>(null,null),
            smartPlugUseCase = it.get<SmartPlugUseCase>(null,null),
            smartCameraUseCase = it.get<SmartCameraUseCase>(null,null),
            lampControlUseCase = it.get<LampControlUseCase>(null,null),
            otherDeviceUseCase = it.get<OtherDeviceUseCase>(null,null),
        )
    }

    private val lampControlUseCaseFunction: Function2<Scope, ParametersHolder, LampControlUseCase> = { it:Scope, _:ParametersHolder ->
        LampControlUseCase(
            it.get<ILampControlRepository>(null,null),
        )
    }

    private val socketExtUseCaseFunction: Function2<Scope, ParametersHolder, SocketExtUseCase> = { it:Scope, _:ParametersHolder ->
        SocketExtUseCase(
            it.get<IDeviceControlRepository>(null,null),
        )
    }

    private val wallSwitchUseCaseFunction: Function2<Scope, ParametersHolder, WallSwitchUseCase> = { it:Scope, _:ParametersHolder ->
        WallSwitchUseCase(
            it.get<IDeviceControlRepository>(null,null),
        )
    }

    private val doorSensorUseCaseFunction: Function2<Scope, ParametersHolder, DoorSensorUseCase> = { it:Scope, _:ParametersHolder ->
        DoorSensorUseCase(
            it.get<IDeviceControlRepository>(null,null),
        )
    }

    private val tuyaIPCInstallationUseCaseFunction: Function2<Scope, ParametersHolder, TuyaIPCInstallationUseCase> = { it:Scope, _:ParametersHolder ->
        TuyaIPCInstallationUseCase(
            it.get<ITuyaInstallationRepository>(null,null),
        )
    }

    private val smartPlugUseCaseFunction: Function2<Scope, ParametersHolder, SmartPlugUseCase> = { it:Scope, _:ParametersHolder ->
        SmartPlugUseCase(
            it.get<IDeviceControlRepository>(null,null),
        )
    }

    private val smartCameraUseCaseFunction: Function2<Scope, ParametersHolder, SmartCameraUseCase> = { it:Scope, _:ParametersHolder ->
        SmartCameraUseCase(
            it.get<IDeviceControlRepository>(null,null),
        )
    }

    private val otherDeviceUseCaseFunction: Function2<Scope, ParametersHolder, OtherDeviceUseCase> = { it:Scope, _:ParametersHolder ->
        OtherDeviceUseCase(
            it.get<IDeviceControlRepository>(null,null),
        )
    }

    /**
     * Bound as ICloudServiceRepository, the type TuyaInstallationUseCase and
     * AddTuyaDeviceViewModel look up.
     */
    private val iCloudServiceRepositoryFunction: Function2<Scope, ParametersHolder, ICloudServiceRepository> = { _:Scope, _:ParametersHolder ->
        CloudServiceRepository(
        )
    }

    private val tuyaDataSourceFunction: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.cyrezo.tuya.data.TuyaDataSource> = { _, _ ->
        com.cyrezo.tuya.data.TuyaDataSource()
    }

    private val tuyaIPCDataSourceFunction: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.cyrezo.tuya.data.TuyaIPCDataSource> = { _, _ ->
        com.cyrezo.tuya.data.TuyaIPCDataSource()
    }

    /**
     * TuyaDataSource is a single, so this repository and TuyaInstallationUseCase share the same
     * data source instance.
     */
    private val iTuyaInstallationRepositoryFunction: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.cyrezo.tuya.domain.repository.ITuyaInstallationRepository> = {it, _ ->
        com.cyrezo.tuya.data.repository.TuyaInstallationRepository(it.get(com.cyrezo.tuya.data.TuyaDataSource::class, null, null))
    }

    /**
     * deviceInstallationUseCase comes from the application object, not from the scope, so the
     * application instance must be available whenever this factory runs. The other four arguments
     * resolve through Koin.
     */
    private val tuyaInstallationUseCaseFunction: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.cyrezo.tuya.domain.usecase.installation.TuyaInstallationUseCase> = {it, _ ->
        com.cyrezo.tuya.domain.usecase.installation.TuyaInstallationUseCase(
            deviceInstallationUseCase = SmartHomeApplication.getInstance().getSmartDeviceFacadeInstance().getDeviceInstallationUseCase(),
            cloudServiceRepository = it.get(com.cyrezo.indihomesmart.common.domain.repository.ICloudServiceRepository::class, null, null),
            tuyaDeviceDataSource = it.get(com.cyrezo.tuya.data.TuyaDataSource::class, null, null),
            repository = it.get(com.cyrezo.tuya.domain.repository.ITuyaInstallationRepository::class, null, null),
            ipcUseCase = it.get(com.cyrezo.tuya.domain.usecase.installation.camera.TuyaIPCInstallationUseCase::class, null, null)
        )
    }

    /**
     * Registered as a factory, unlike the other repositories, so each GatewayUseCase receives its
     * own TuyaDeviceTimerRepository.
     */
    private val tuyaDeviceTimerRepositoryFunction: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.cyrezo.tuya.data.repository.TuyaDeviceTimerRepository> = { _, _ ->
        com.cyrezo.tuya.data.repository.TuyaDeviceTimerRepository()
    }

    private val gatewayUseCaseFunction: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.cyrezo.tuya.domain.usecase.gateway.GatewayUseCase> = {it, _ ->
        com.cyrezo.tuya.domain.usecase.gateway.GatewayUseCase(it.get(com.cyrezo.tuya.data.repository.TuyaDeviceTimerRepository::class, null, null))
    }

    private val iPCPlaybackRepositoryFunction: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.cyrezo.tuya.data.repository.IPCPlaybackRepository> = {it, _ ->
        com.cyrezo.tuya.data.repository.IPCPlaybackRepository(it.get(com.cyrezo.tuya.data.TuyaIPCDataSource::class, null, null))
    }

    /**
     * Registration order does not matter here: dependencies are looked up when an instance is
     * first created, not when it is declared. Singles are built once, on first request, and
     * reused. Factories build a new instance on every get.
     */
    override operator fun invoke(module: Module) {

        module.single(definition = userDataFunction)

        module.single(definition = deviceControlRemoteDataSourceFunction)

        module.single(definition = iDeviceControlRepositoryFunction)

        module.single(definition = iLampControlRepositoryFunction)

        module.single(definition = tuyaDeviceScheduleRepositoryFunction)

        module.single(definition = iCameraControlRepositoryFunction)

        module.factory(definition = deviceControlUseCaseFunction)

        module.factory(definition = lampControlUseCaseFunction)

        module.factory(definition = socketExtUseCaseFunction)

        module.factory(definition = wallSwitchUseCaseFunction)

        module.factory(definition = doorSensorUseCaseFunction)

        module.factory(definition = tuyaIPCInstallationUseCaseFunction)

        module.factory(definition = smartPlugUseCaseFunction)

        module.factory(definition = smartCameraUseCaseFunction)

        module.factory(definition = otherDeviceUseCaseFunction)

        module.single(definition = iCloudServiceRepositoryFunction)

        module.single(definition = tuyaDataSourceFunction)

        module.single(definition = tuyaIPCDataSourceFunction)

        module.single(definition = iTuyaInstallationRepositoryFunction)

        module.factory(definition = tuyaInstallationUseCaseFunction)

        // Each get creates a new instance, so timer repository state is not shared between
        // callers.
        module.factory(definition = tuyaDeviceTimerRepositoryFunction)

        module.factory(definition = gatewayUseCaseFunction)

        module.single(definition = iPCPlaybackRepositoryFunction)
    }

}
