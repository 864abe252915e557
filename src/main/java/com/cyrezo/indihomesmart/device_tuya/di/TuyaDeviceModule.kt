/*
 * Koin module that wires the Tuya stack in three layers: SDK data sources, then repositories bound
 * to their domain interfaces, then use cases bound to theirs. Each get() is resolved by the type
 * of the constructor parameter, so each layer receives the one definition of that type declared
 * above it.
 */
package com.cyrezo.indihomesmart.device_tuya.di

import com.cyrezo.indihomesmart.device_tuya.data.repository.TuyaDeviceRepository
import com.cyrezo.indihomesmart.device_tuya.data.repository.TuyaHomeRepository
import com.cyrezo.indihomesmart.device_tuya.data.repository.TuyaUserRepository
import com.cyrezo.indihomesmart.device_tuya.data.source.sdk.TuyaDeviceSDKDataSource
import com.cyrezo.indihomesmart.device_tuya.data.source.sdk.TuyaHomeSDKDataSource
import com.cyrezo.indihomesmart.device_tuya.data.source.sdk.TuyaUserSDKDataSource
import com.cyrezo.indihomesmart.device_tuya.domain.repository.ITuyaDeviceRepository
import com.cyrezo.indihomesmart.device_tuya.domain.repository.ITuyaHomeRepository
import com.cyrezo.indihomesmart.device_tuya.domain.repository.ITuyaUserRepository
import com.cyrezo.indihomesmart.device_tuya.domain.usecase.device.TuyaDeviceInteractor
import com.cyrezo.indihomesmart.device_tuya.domain.usecase.device.TuyaDeviceUseCase
import com.cyrezo.indihomesmart.device_tuya.domain.usecase.home.TuyaHomeInteractor
import com.cyrezo.indihomesmart.device_tuya.domain.usecase.home.TuyaHomeUseCase
import com.cyrezo.indihomesmart.device_tuya.domain.usecase.user.TuyaUserInteractor
import com.cyrezo.indihomesmart.device_tuya.domain.usecase.user.TuyaUserUseCase
import com.tuya.smart.home.sdk.TuyaHomeSdk
import org.koin.dsl.module

/**
 * The Tuya account, home and device use cases over the Tuya SDK. The home use case is a single
 * because its "home initialized" state is set by one screen and watched by another.
 */
val tuyaDeviceModule = module {
    // The SDK user instance is fetched when Koin first resolves this single, not when the module
    // is declared.
    single { TuyaUserSDKDataSource(TuyaHomeSdk.getUserInstance()) }
    single { TuyaHomeSDKDataSource() }
    single { TuyaDeviceSDKDataSource() }
    single<ITuyaUserRepository> { TuyaUserRepository(get()) }
    single<ITuyaHomeRepository> { TuyaHomeRepository(get()) }
    single<ITuyaDeviceRepository> { TuyaDeviceRepository(get()) }
    // factory makes a new interactor on every injection, unlike the singles, which each exist once
    // per Koin application.
    factory<TuyaUserUseCase> { TuyaUserInteractor(get()) }
    single<TuyaHomeUseCase> { TuyaHomeInteractor(get(), get()) }
    factory<TuyaDeviceUseCase> { TuyaDeviceInteractor(get(), get()) }
}
