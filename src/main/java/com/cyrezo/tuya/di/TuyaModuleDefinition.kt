/*
 * Registers the Tuya module's Koin definitions: data sources, repositories, use cases and one
 * playback repository. Each private lambda builds one object from dependencies it asks the Scope
 * for, and invoke hands every lambda to the Module as either a single or a factory. Singles are
 * built once and shared. Factories build a new object on every request, but the repositories they
 * receive are singles, so every use case instance talks to the same repository. All lambdas ignore
 * the ParametersHolder, so callers cannot pass runtime arguments to any of these definitions.
 */
package com.cyrezo.tuya.di

import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.repository.IDeviceRepository
import com.cyrezo.tuya.data.repository.CameraControlRepository
import com.cyrezo.tuya.data.repository.CloudServiceRepository
import com.cyrezo.tuya.data.repository.DeviceControlRepository
import com.cyrezo.tuya.data.repository.LampControlRepository
import com.cyrezo.tuya.data.repository.TuyaDeviceScheduleRepositoryImpl
import com.cyrezo.tuya.domain.usecase.devicecontrol.DeviceControlInteractor
import com.cyrezo.tuya.domain.usecase.doorsensor.DoorSensorInteractor
import com.cyrezo.tuya.domain.usecase.installation.camera.TuyaIPCInstallationInteractor
import com.cyrezo.tuya.domain.usecase.lampcontrol.LampControlInteractor
import com.cyrezo.tuya.domain.usecase.otherdevice.OtherDeviceInteractor
import com.cyrezo.tuya.domain.usecase.smartcamera.SmartCameraUseCaseImpl
import com.cyrezo.tuya.domain.usecase.smartplug.SmartPlugInteractor
import com.cyrezo.tuya.domain.usecase.socketext.SocketExtInteractor
import com.cyrezo.tuya.domain.usecase.wallswitch.WallSwitchUsInteractor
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
 * In Kotlin a (Module) -> Unit is the same type as a Module.() -> Unit, so this object can be
 * given directly as a module's declaration block.
 */
internal object TuyaModuleDefinition : (Module) -> Unit {

    /**
     * The UserData single is injected into DoorSensorInteractor here and into
     * AddTuyaDeviceViewModel in TuyaViewModelDefinition, so both see one shared instance.
     */
    private val userDataFunction: Function2<Scope, ParametersHolder, UserData> = {
            it:Scope, _:ParametersHolder ->
        UserData(it.get())}

    /**
     * The constructor argument has no explicit type, so Koin resolves it from the parameter type
     * that Kotlin infers for it.get().
     */
    private val deviceControlRemoteDataSourceFunction: Function2<Scope, ParametersHolder, DeviceControlRemoteDataSource> = {
            it:Scope, _:ParametersHolder ->
        DeviceControlRemoteDataSource(it.get())}

    /**
     * The lambda's declared result type is IDeviceControlRepository, so the single is bound under
     * that interface. A request for the DeviceControlRepository class itself would not find it.
     * Six use case factories below resolve this one shared instance.
     */
    private val iDeviceControlRepositoryFunction: Function2<Scope, ParametersHolder, IDeviceControlRepository> = {
            it:Scope, _:ParametersHolder ->
        DeviceControlRepository(it.get(), it.get(), it.get())}

    private val iLampControlRepositoryFunction: Function2<Scope, ParametersHolder, ILampControlRepository> = {
            it:Scope, _:ParametersHolder ->
        LampControlRepository(it.get(), it.get(), it.get())}

    /**
     * Bound under TuyaDeviceScheduleRepository rather than under the Impl class, so consumers must
     * request the repository type.
     */
    private val tuyaDeviceScheduleRepositoryFunction: Function2<Scope, ParametersHolder, TuyaDeviceScheduleRepository> = {
            it:Scope, _:ParametersHolder ->
        TuyaDeviceScheduleRepositoryImpl(it.get(), it.get(), it.get())}

    private val iCameraControlRepositoryFunction: Function2<Scope, ParametersHolder, ICameraControlRepository> = {
            it:Scope, _:ParametersHolder ->
        CameraControlRepository(it.get(), it.get())}

    /**
     * Passing null, null means no qualifier and no parameters, so the lookup uses the type alone.
     * The new interactor wraps the shared repository single.
     */
    private val deviceControlUseCaseFunction: Function2<Scope, ParametersHolder, DeviceControlUseCase> = { it:Scope, _:ParametersHolder ->
        DeviceControlInteractor(
            it.get<IDeviceControlRepository>(null,null),
        )
    }

    private val lampControlUseCaseFunction: Function2<Scope, ParametersHolder, LampControlUseCase> = { it:Scope, _:ParametersHolder ->
        LampControlInteractor(
            it.get<ILampControlRepository>(null,null),
        )
    }

    private val socketExtUseCaseFunction: Function2<Scope, ParametersHolder, SocketExtUseCase> = { it:Scope, _:ParametersHolder ->
        SocketExtInteractor(
            it.get<IDeviceControlRepository>(null,null),
        )
    }

    private val wallSwitchUseCaseFunction: Function2<Scope, ParametersHolder, WallSwitchUseCase> = { it:Scope, _:ParametersHolder ->
        WallSwitchUsInteractor(
            it.get<IDeviceControlRepository>(null,null),
        )
    }

    /**
     * This is the only use case here that takes UserData as well as the device control repository.
     */
    private val doorSensorUseCaseFunction: Function2<Scope, ParametersHolder, DoorSensorUseCase> = { it:Scope, _:ParametersHolder ->
        DoorSensorInteractor(
            it.get<IDeviceControlRepository>(null,null),
            it.get<UserData>(null,null),
        )
    }

    /**
     * ITuyaInstallationRepository is registered further down in invoke. That is fine, because Koin
     * looks the dependency up only when this factory runs, not when it is registered.
     */
    private val tuyaIPCInstallationUseCaseFunction: Function2<Scope, ParametersHolder, TuyaIPCInstallationUseCase> = { it:Scope, _:ParametersHolder ->
        TuyaIPCInstallationInteractor(
            it.get<ITuyaInstallationRepository>(null,null),
        )
    }

    private val smartPlugUseCaseFunction: Function2<Scope, ParametersHolder, SmartPlugUseCase> = { it:Scope, _:ParametersHolder ->
        SmartPlugInteractor(
            it.get<IDeviceControlRepository>(null,null),
        )
    }

    /**
     * IDeviceRepository is not among the definitions this object registers. Another module in the
     * Koin graph must supply it, or get throws when this factory runs.
     */
    private val smartCameraUseCaseFunction: Function2<Scope, ParametersHolder, SmartCameraUseCase> = { it:Scope, _:ParametersHolder ->
        SmartCameraUseCaseImpl(
            it.get<IDeviceRepository>(null,null),
        )
    }

    private val otherDeviceUseCaseFunction: Function2<Scope, ParametersHolder, OtherDeviceUseCase> = { it:Scope, _:ParametersHolder ->
        OtherDeviceInteractor(
            it.get<IDeviceControlRepository>(null,null),
        )
    }

    /**
     * AddTuyaDeviceViewModel resolves this single through the ICloudServiceRepository interface.
     */
    private val iCloudServiceRepositoryFunction: Function2<Scope, ParametersHolder, ICloudServiceRepository> = { it:Scope, _:ParametersHolder ->
        CloudServiceRepository(
            it.get(),
        )
    }

    /**
     * This single is shared by TuyaInstallationRepository and by every GatewayUseCaseImpl, which
     * all request it by its class.
     */
    private val tuyaDataSourceFunction: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.cyrezo.tuya.data.TuyaDataSource> = { it, _ ->
        com.cyrezo.tuya.data.TuyaDataSource(it.get(), it.get(), it.get(), it.get())
    }

    private val tuyaIPCDataSourceFunction: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.cyrezo.tuya.data.TuyaIPCDataSource> = { it, _ ->
        com.cyrezo.tuya.data.TuyaIPCDataSource(it.get())
    }

    /**
     * The first argument is looked up by KClass with no qualifier or parameters, which matches
     * get<TuyaDataSource>(). The remaining four arguments are inferred from the constructor.
     */
    private val iTuyaInstallationRepositoryFunction: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.cyrezo.tuya.domain.repository.ITuyaInstallationRepository> = {it, _ ->
        com.cyrezo.tuya.data.repository.TuyaInstallationRepository(it.get(com.cyrezo.tuya.data.TuyaDataSource::class, null, null), it.get(), it.get(), it.get(), it.get())
    }

    /**
     * Everything the installation use case needs comes from its repository.
     */
    private val tuyaInstallationUseCaseFunction: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.cyrezo.tuya.domain.usecase.installation.TuyaInstallationUseCase> = {it, _ ->
        com.cyrezo.tuya.domain.usecase.installation.TuyaInstallationInteractor(
            repository = it.get(com.cyrezo.tuya.domain.repository.ITuyaInstallationRepository::class, null, null)
        )
    }

    /**
     * Registered as a factory, unlike the other repositories, so each caller receives its own
     * TuyaDeviceTimerRepository.
     */
    private val tuyaDeviceTimerRepositoryFunction: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.cyrezo.tuya.data.repository.TuyaDeviceTimerRepository> = { it, _ ->
        com.cyrezo.tuya.data.repository.TuyaDeviceTimerRepositoryImpl(it.get(), it.get())
    }

    /**
     * Each gateway use case gets a new wrapper, but the TuyaDataSource underneath is the single
     * registered above.
     */
    private val gatewayUseCaseFunction: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.cyrezo.tuya.domain.usecase.gateway.GatewayUseCase> = {it, _ ->
        com.cyrezo.tuya.domain.usecase.gateway.GatewayUseCaseImpl(it.get(com.cyrezo.tuya.data.TuyaDataSource::class, null, null))
    }

    /**
     * Both lambda parameters are ignored because the Impl takes no arguments. Registered as a
     * single, so only one playback repository exists.
     */
    private val iPCPlaybackRepositoryFunction: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.cyrezo.tuya.data.repository.IPCPlaybackRepository> = { _, _ ->
        com.cyrezo.tuya.data.repository.IPCPlaybackRepositoryImpl()
    }

    /**
     * The order of registration does not affect resolution, because dependencies are looked up
     * only when an object is first requested. There are 11 singles and 12 factories.
     */
    override operator fun invoke(module: Module) {

        module.single(definition = userDataFunction)

        module.single(definition = deviceControlRemoteDataSourceFunction)

        module.single(definition = iDeviceControlRepositoryFunction)

        module.single(definition = iLampControlRepositoryFunction)

        module.single(definition = tuyaDeviceScheduleRepositoryFunction)

        module.single(definition = iCameraControlRepositoryFunction)

        // From here through otherDeviceUseCaseFunction, every use case is a factory, so each
        // injection point gets its own interactor.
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

        module.factory(definition = tuyaDeviceTimerRepositoryFunction)

        module.factory(definition = gatewayUseCaseFunction)

        // This is the last single. Like the others, it is built lazily the first time it is
        // requested.
        module.single(definition = iPCPlaybackRepositoryFunction)
    }

}
